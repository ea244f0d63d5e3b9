/*
 * Runs a tray transfer screen. The user enters an 11-digit customer phone, which is looked up to
 * get the recipient's code, and adds trays either by scanning barcodes or through a tray list
 * posted over EventBus. Trays are grouped by type name in mDatas. BusinessAdapter shows one row
 * per group, each with a nested ProductAdapter for that group's bar codes, and deleting a code
 * edits mDatas and refreshes the total. Scans can only be resolved once loadTrayTypes has stored
 * the type list. In help mode (wang == 1) the user picks a site from a popup that getNetwork fills
 * through CangAdapter. Save posts all bar codes joined by commas: mode 0 then shows a fee dialog,
 * and mode 1 closes the screen.
 */
package com.gn.app.custom.view.home.lease;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.gn.app.custom.Bean.BusinessEntity;
import com.gn.app.custom.Bean.CCBaseActivity;
import com.gn.app.custom.Bean.CateChildren;
import com.gn.app.custom.Bean.ErrorBean;
import com.gn.app.custom.Bean.ProductEntity;
import com.gn.app.custom.model.SiteModel;
import com.gn.app.custom.Bean.ZhuanBean;
import com.gn.app.custom.Interface.BaseRecyclerViewHolder;
import com.gn.app.custom.Interface.OnItemClickListener;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.helper.third.ScanManage;
import com.gn.app.custom.model.CustomModel;
import com.gn.app.custom.model.TrayModel;
import com.gn.app.custom.model.TrayTypeModel;
import com.gn.app.custom.util.CommonUtil;
import com.gn.app.custom.util.GsonUtil;
import com.gn.app.custom.util.HttpPath;
import com.gn.app.custom.util.MyStringCallback;
import com.gn.app.custom.util.OkgoUtils;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.home.lease.adapter.ExpandableListViewAdapter;
import com.gn.app.custom.view.widget.ClearEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhuanZuTestActivity extends CCBaseActivity {
    @BindView(R.id.et_account)
    ClearEditText etAccount;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_site)
    RelativeLayout rlSite;
    @BindView(R.id.tv_site_name)
    TextView tv_site_name;
    @BindView(R.id.tv_scan)
    TextView tv_scan;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Not bound by ButterKnife; showPopupspWindowCangku assigns it from the popup layout each time
     * the site row is clicked.
     */
    RecyclerView rv1;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_tray)
    LinearLayout ll_tray;
    /**
     * Recreated on each site-row click; the getNetwork callbacks and CangAdapter row clicks
     * dismiss whichever instance is current.
     */
    private PopupWindow popupWindow;
    private AlertDialog sexAlertDialog;
    /**
     * Set to an empty list in onCreate; findTray searches it by bar code and type name.
     */
    List<CateChildren.DataBean.RecordsBean> trays = null;
    private List<TrayTypeModel.TrayTypeInfo> trayTypes = null;
    CateChildren.DataBean cc = new CateChildren.DataBean();

    /**
     * One entry per tray type name, each holding the scanned bar codes as products.
     * BusinessAdapter holds this same list, and ProductAdapter removes from it directly, so every
     * change here shows up after a notify.
     */
    private List<BusinessEntity> mDatas = new ArrayList<>();
    private ExpandableListViewAdapter mAdapter;
    BusinessAdapter businessAdapter;
    CangAdapter cangAdapter;
    // trade mode: 0 = scanned trays, 1 = assisted by a selected site
    int wang=0;
    /**
     * Recipient code from the phone lookup; search clears it on every edit, and btn_save refuses
     * to submit while it is empty.
     */
    String kehu_code;
    /**
     * Site code set when a CangAdapter row is tapped; required only in mode 1, and sent as
     * helpSitesCode in both modes, possibly null.
     */
    String tv_cangku_code;
    /**
     * These five strings are copied from the submit reply in mode 0 and displayed by
     * PopupspWindow.
     */
    String totalCount;
    String depositFee;
    String returnFee;
    String delayFee;
    String elsePlaceFee;
    /**
     * Shared by reference with CangAdapter, so clearing or filling it here changes what the popup
     * list shows after a notify.
     */
    private List<SiteModel.SiteInfo> canglist=new ArrayList<>();
    /**
     * Created during activity construction on the main thread, so posted runnables run on the UI
     * thread.
     */
    private Handler mhandler=new Handler();
    TextView zhuanzu,yajin,huankuang,yanshi,yidi;
    LinearLayout ll_sure;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_sublease);
        // Views must be bound before the title, time and adapter setup below touch them.
        ButterKnife.bind(this);
        tv_title.setText("转租交易");
        // Registration lets event() receive MessageEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        tv_time.setText(StringUtil.getFormateDatetime(Calendar.getInstance().getTime()));
        trays = new ArrayList<>();
        // The adapter must exist before the scan callback calls
        // businessAdapter.notifyDataSetChanged.
        setAdapter();
        // Each scan is resolved to a tray type and merged into mDatas. An unknown code returns
        // early after getTray's toast, so scanning is not restarted. A code already present in its
        // group is ignored. For example, scanning X then Y of type "A" gives group A = [Y, X], and
        // a later type "B" code puts group B in front of A.
        CommonHelper.scan().init(new ScanManage.Callback() {
            @Override
            public void onScanSucceed(String code) {
                CateChildren.DataBean.RecordsBean mo = getTray(code);
                new CateChildren();
                if(mo==null){
                    return  ;
                }
                String name=mo.getType_name();

                // The first tray creates the first group directly, with no search needed.
                if(mDatas.size()==0){
                    List<ProductEntity> products =new ArrayList<>();
                    ProductEntity productEntity = new ProductEntity();
                    productEntity.setProductName(code);
                    products.add(productEntity);
                    BusinessEntity entity=new BusinessEntity();
                    entity.setBusinessName(name);
                    entity.setProducts(products);
                    mDatas.add(entity);
                }else {
                    int ii=mDatas.size();
                    boolean bb=false;
                    // Every group is checked; a match on the type name marks the group as found
                    // even when the code is a duplicate.
                    for (int i = 0; i < ii; i++) {
                        if(name.equals(mDatas.get(i).getBusinessName())){

                            List<ProductEntity> list=mDatas.get(i).getProducts();
                            boolean bool=false;
                            for (int j = 0; j < list.size(); j++) {
                                if(code.equals(list.get(j).getProductName())){
                                    bool=true;

                                }
                            }
                            if(!bool){
                                ProductEntity productEntity = new ProductEntity();
                                productEntity.setProductName(code);
                                // Inserted at index 0 so the newest scan is listed first in its
                                // group.
                                mDatas.get(i).getProducts().add(0,productEntity);
                            }
                            bb=true;
                        }
                    }
                    if(!bb){
                        List<ProductEntity> products =new ArrayList<>();
                        ProductEntity productEntity = new ProductEntity();
                        productEntity.setProductName(code);
                        products.add(0,productEntity);
                        BusinessEntity entity=new BusinessEntity();
                        entity.setBusinessName(name);
                        entity.setProducts(products);
                        // A new type becomes the top group, matching the newest-first order inside
                        // groups.
                        mDatas.add(0,entity);
                    }

                }
                // The total is recomputed across all groups, so duplicates that were skipped do
                // not change it.
                tv_count.setText(""+getCount());
                businessAdapter.notifyDataSetChanged();
                // Scanning restarts one second after each accepted scan, so the user can scan
                // continuously without tapping tv_scan again.
                mhandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonHelper.scan().startScan(ZhuanZuTestActivity.this);
                    }
                },1000);
            }
        });
        loadTrayTypes();
    }
    /**
     * Fires after every edit of the account field, so each keystroke runs search.
     */
    @OnTextChanged(value = {
            R.id.et_account
    }, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountChanged(Editable s) {
        search(s.toString());
    }
    private void search(String account) {
        // The lookup runs only for exactly 11 characters and not for the signed-in user's own
        // phone, so the user cannot transfer to themselves. Shorter input makes no request while
        // the user is still typing. Any edit drops the earlier recipient until the new one is found.
        kehu_code=null;
        tv_name.setText("");
        if (TextUtils.isEmpty(account) || account.length() != 11 || account.equals(CommonHelper.user().getUserDBModel().getPhone()))
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("userPhone", account);
        // The reply handler fills the name and code only if it finds a match; a failed request
        // just shows the server message.
        OkgoUtils.get("https://www.app.example/api/logistics/shipments/findAllShipments", params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                CustomModel cm = GsonUtil.gsonIntance().gsonToBean(json, CustomModel.class);
                // Only the first match is used. kehu_code stays empty when the list is empty.
                if (cm.list != null && cm.list.size() != 0) {
                    tv_name.setText(cm.list.get(0).userName);
                    kehu_code=cm.list.get(0).code;
                }

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                CommonHelper.toast().show(errorBean.message);
            }
        });


    }

    /**
     * Builds a new BusinessAdapter over the same mDatas list; event() calls this again to redraw
     * instead of notifying.
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        businessAdapter = new BusinessAdapter(this, mDatas);
        recyclerView.setAdapter(businessAdapter);
    }

    /**
     * StringUtil.getTrayType extracts a type code from the barcode, and an empty result is
     * rejected. A 16-character barcode is matched against uniqueCode; any other length is matched
     * against checkCode. Both lookups return null until loadTrayTypes succeeds, so every scan
     * before then shows the unsupported-code toast. The result is a new record holding the type
     * code, type name and the full input as bar_code.
     */
    public CateChildren.DataBean.RecordsBean getTray(String input) {
        String code = StringUtil.getTrayType(input);

        if (TextUtils.isEmpty(code)) {
            CommonHelper.toast().show("不支持的条码");
            return null;
        }

        CateChildren.DataBean.RecordsBean trayInfo = new CateChildren.DataBean.RecordsBean();
        if (input.length() == 16) {
            TrayTypeModel.TrayTypeInfo typeInfo = getTrayTypeNew(code);

            if (typeInfo == null) {
                CommonHelper.toast().show("不支持的条码");
                return null;
            }

            // For 16-character codes the stored type_code is the uniqueCode, not the checkCode
            // used in the other branch.
            trayInfo.type_code = typeInfo.uniqueCode;
            trayInfo.type_name = typeInfo.name;
            trayInfo.bar_code = input;
        } else {
            TrayTypeModel.TrayTypeInfo typeInfo = getTrayType(code);

            if (typeInfo == null) {
                CommonHelper.toast().show("不支持的条码");
                return null;
            }

            trayInfo.type_code = typeInfo.checkCode;
            trayInfo.type_name = typeInfo.name;
            trayInfo.bar_code = input;
        }

        return trayInfo;
    }

    /**
     * This searches trayTypes, which is set only when loadTrayTypes gets a "SUCCESS" reply, and
     * returns null until then.
     */
    public TrayTypeModel.TrayTypeInfo getTrayType(String type) {
        if (trayTypes == null)
            return null;
        for (TrayTypeModel.TrayTypeInfo info : trayTypes) {
            if (info.checkCode.equals(type))
                return info;
        }
        return null;
    }

    /**
     * Same linear search as getTrayType but on uniqueCode, used for 16-character barcodes; the
     * first match wins.
     */
    public TrayTypeModel.TrayTypeInfo getTrayTypeNew(String type) {
        if (trayTypes == null)
            return null;
        for (TrayTypeModel.TrayTypeInfo info : trayTypes) {
            if (info.uniqueCode.equals(type))
                return info;
        }
        return null;
    }

    /**
     * Called once at the end of onCreate with no parameters. A reply whose returnCode is not
     * "SUCCESS" leaves trayTypes null, and then every scan is rejected as unsupported.
     */
    public void loadTrayTypes() {
        HashMap<String, String> params = new HashMap<>();
        OkgoUtils.get("https://www.app.example/api/logistics/trayType/findAll", params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                TrayTypeModel mo = GsonUtil.gsonIntance().gsonToBean(json, TrayTypeModel.class);

                if (mo.returnCode.equals("SUCCESS"))
                    trayTypes = mo.obj;

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                CommonHelper.toast().show(errorBean.message);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_help, R.id.tv_online, R.id.tv_select, R.id.rl_site,R.id.tv_scan,R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run in order: the recipient must be found first, then mode 0 needs at least
            // one tray group and mode 1 needs a chosen site.
            case R.id.btn_save:
                if(TextUtils.isEmpty(kehu_code)){
                    CommonHelper.toast().show("请输入正确的转入客户账号");
                    return;
                }
                if(wang==0){
                    if(mDatas.size()==0){
                        CommonHelper.toast().show("尚未添加周转筐");
                        return;
                    }
                }else if(TextUtils.isEmpty(tv_cangku_code)){
                    CommonHelper.toast().show("请选择协助网点");
                    return;
                }
                submit();
                break;
            case R.id.iv_back:
                finish();
                break;
            // Toggles between scan mode and help mode, showing the site row in one and the scan,
            // select and tray list in the other. mDatas is left untouched, so trays added before
            // switching are still sent by submit in mode 1.
            case R.id.tv_help:
                if(wang==0) {
                    rlSite.setVisibility(View.VISIBLE);
                    tv_scan.setVisibility(View.GONE);
                    tv_select.setVisibility(View.GONE);
                    ll_tray.setVisibility(View.GONE);
                    wang=1;
                }else {
                    rlSite.setVisibility(View.GONE);
                    tv_scan.setVisibility(View.VISIBLE);
                    tv_select.setVisibility(View.VISIBLE);
                    ll_tray.setVisibility(View.VISIBLE);
                    wang=0;
                }
                break;
            case R.id.tv_scan:
                CommonHelper.scan().startScan(this);
                break;
            // Opens tray selection; this screen reads a tray list from HttpPath.temp only when
            // event() receives a MessageEvent.
            case R.id.tv_select:
                TraySelectActivity.intent();
                break;
            // getNetwork only starts the request. Its reply is handled after this click returns,
            // by which time showPopupspWindowCangku has created the popupWindow and cangAdapter
            // that the callback uses.
            case R.id.rl_site:
                getNetwork();
                showPopupspWindowCangku(view);
                break;
            case R.id.tv_online:
                CommonUtil.telCustomerService();
                break;
        }
    }

    /**
     * Joins every bar code across all groups in display order. For example, group A = [x1, x2] and
     * group B = [y1] give "x1,x2,y1". It then posts them with the mode as "0" or "1".
     */
    private void submit() {
        StringBuilder sb=new StringBuilder();
        for(BusinessEntity entity:mDatas){
            for(ProductEntity bean_run:entity.getProducts()){
                // A comma is written only between codes, so the string has no leading or trailing
                // separator.
                if(sb.length()==0){
                    sb.append(bean_run.getProductName());
                }else {
                    sb.append(",");
                    sb.append(bean_run.getProductName());
                }
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("userCode", CommonHelper.user().getUserCode());
        params.put("buyerShipmentCode", kehu_code);
        params.put("tradeMode", wang + "");
        params.put("helpSitesCode", tv_cangku_code);
        params.put("trayNumbers", sb.toString());

        OkgoUtils.post("https://www.app.example/api/logistics/leaseOrder/shipmentCreate", params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                ZhuanBean zb = GsonUtil.gsonIntance().gsonToBean(json, ZhuanBean.class);
                // In mode 0 the fee dialog opens only if the reply has an obj; otherwise nothing
                // visible happens and the screen stays open. Mode 1 just shows the message and
                // closes.
                if (wang == 0) {
                    if (zb.getObj() != null) {
                        totalCount=zb.getObj().getTotalCount()+"";
                        depositFee=zb.getObj().getDepositFee()+"";
                        returnFee=zb.getObj().getReturnFee()+"";
                        delayFee=zb.getObj().getDelayFee()+"";
                        elsePlaceFee=zb.getObj().getElsePlaceFee()+"";

                        CommonHelper.toast().show(zb.getMessage());
                        PopupspWindow();
                    }

                }else {

                    CommonHelper.toast().show(zb.getMessage());
                    finish();
                }

             }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                CommonHelper.toast().show(errorBean.message);
            }
        });


    }

    /**
     * Shows the fees in a dialog that ignores outside touches; its confirm row dismisses the
     * dialog and closes the activity.
     */
    private void PopupspWindow() {
        sexAlertDialog=new AlertDialog.Builder(this).create();
        View localView = getLayoutInflater().inflate(R.layout.activity_jiaoyi,null);
        Window localWindow = sexAlertDialog.getWindow();
        localWindow.getAttributes();
        sexAlertDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its window content is replaced, because AlertDialog sets up
        // its own content when first shown; the custom layout set afterwards takes its place.
        sexAlertDialog.show();
        localWindow.setContentView(localView);
        localWindow.setGravity(Gravity.CENTER);
        zhuanzu=(TextView) localView.findViewById(R.id.zhuanzu);
        yajin=(TextView) localView.findViewById(R.id.yajin);
        huankuang=(TextView) localView.findViewById(R.id.huankuang);
        yanshi=(TextView) localView.findViewById(R.id.yanshi);
        yidi=(TextView) localView.findViewById(R.id.yidi);
        zhuanzu.setText(totalCount);
        yajin.setText(depositFee);
        huankuang.setText(returnFee);
        yanshi.setText(delayFee);
        yidi.setText(elsePlaceFee);
        ll_sure=(LinearLayout) localView.findViewById(R.id.ll_sure);
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexAlertDialog.dismiss();
                finish();
            }
        });
    }


    /**
     * Clears the site list at once so stale sites disappear, then fills it from the reply. An
     * empty list or an error dismisses the popup instead.
     */
    private void getNetwork() {
        canglist.clear();
        HashMap<String, String> params = new HashMap<>();
        OkgoUtils.get("https://www.app.example/api/logistics/sites/list", params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                SiteModel wb = GsonUtil.gsonIntance().gsonToBean(json, SiteModel.class);

               if(wb.getList()==null||wb.getList().size()==0){
                   popupWindow.dismiss();
               }else {
                   canglist.addAll(wb.getList());
                   cangAdapter.notifyDataSetChanged();
               }

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                CommonHelper.toast().show(errorBean.message);
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Builds a full-width popup holding the site list and anchors it to the bottom of the screen.
     * It dims the activity to alpha 0.4 while open and restores alpha 1.0 on dismiss. A new
     * CangAdapter over canglist is attached each time.
     */
    private void showPopupspWindowCangku(final View parent) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View layout = inflater.inflate(R.layout.activity_today, null);
        rv1 = layout.findViewById(R.id.rv1);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = 0.4f;

        getWindow().setAttributes(lp);

        // A background drawable lets the focusable popup be dismissed by touching outside it or by
        // pressing back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));

        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        int i1 = manager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;

        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override

            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }

        });
        setCangAdapter();
    }

    /**
     * Needs rv1 to be assigned first, so it runs at the end of showPopupspWindowCangku; one column
     * gives a plain vertical list.
     */
    public void setCangAdapter() {
        cangAdapter = new CangAdapter(this, canglist);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);

        rv1.setLayoutManager(gridLayoutManager);

        rv1.setAdapter(cangAdapter);

    }
    /**
     * Returns the first tray whose bar code and type name both match, or null.
     */
    public CateChildren.DataBean.RecordsBean findTray(String code, String name) {
        if(trays.size()>0){
            for (CateChildren.DataBean.RecordsBean mo :trays) {
                if(mo.bar_code.equals(code)){
                    if(mo.type_name.equals(name)){
                        return mo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same match over trayss, which is assigned only in event(), so it needs event() to have run
     * first.
     */
    public TrayModel.TrayInfo findTrays(String code, String name) {
        if(trayss.size()>0){
            for (TrayModel.TrayInfo mo :trayss) {
                if(mo.bar_code.equals(code)){
                    if(mo.type_name.equals(name)){
                        return mo;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called after a ProductAdapter delete, to redraw the groups and recompute the total.
     */
    private void shaxin() {
        businessAdapter.notifyDataSetChanged();
        tv_count.setText(""+getCount());
}
    /**
     * Site list in the popup: tapping a row closes the popup, shows the site name and stores its
     * code for submit.
     */
    public class CangAdapter extends RecyclerView.Adapter<CangAdapter.MyViewHolder> {
        private OnItemClickListener onItemClickListener;
        private List<SiteModel.SiteInfo> cangList = new ArrayList<>();
        private Context mContext;

        public CangAdapter(Context mContext, List<SiteModel.SiteInfo> beanList) {
            this.mContext = mContext;
            // Keeps the caller's list itself, so later changes to canglist appear after
            // notifyDataSetChanged.
            cangList = beanList;
        }


        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }


        @Override
        public CangAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder vh = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_area_filter, parent, false));
            return vh;

        }



        @Override
        public void onBindViewHolder(final CangAdapter.MyViewHolder holder, final int position) {
            // The extra item listener is attached only when one has been set; row selection itself
            // is handled on rl_container below.
            if (this.onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();

                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }

            holder.tv_name.setText(cangList.get(position).getName());


            // Uses the position captured at bind time to read the chosen site.
            holder.rl_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    tv_site_name.setText(cangList.get(position).getName());
                    tv_cangku_code=cangList.get(position).getCode();
                }
            });


        }

        @Override
        public int getItemCount() {

            return cangList.size();

        }

        public class MyViewHolder extends BaseRecyclerViewHolder {


            private TextView tv_name;
            private RelativeLayout rl_container;


            public MyViewHolder(View view) {

                super(view);

                tv_name = view.findViewById(R.id.tv_name);
                rl_container = view.findViewById(R.id.rl_container);


            }
        }
    }

    /**
     * Lists one group's bar codes; mPosition is that group's index in the activity's mDatas, used
     * by the delete button.
     */
    public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {
        private Context mContext;
        private List<ProductEntity> mmDatas;
        private int mPosition;
        DisplayMetrics dm;

        public ProductAdapter(Context context, List<ProductEntity> data, int position) {
            mContext = context;
            mmDatas = data;
            mPosition = position;
            dm=new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_product,parent,false);
            MyViewHolder myViewHolderw = new MyViewHolder(view);
            return myViewHolderw;
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder,final int position){
            final ProductEntity entity=mmDatas.get(position);
            holder.productName.setText(entity.getProductName());

            holder.tv_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing the last code removes the whole group, so no empty group is left to
                    // display or count; otherwise only the tapped code is removed.
                    if(mDatas.get(mPosition).getProducts().size()==1){
                        mDatas.remove(mPosition);
                    }else {
                        mDatas.get(mPosition).getProducts().remove(position);
                    }

                    shaxin();
                }
            });

        }

        @Override
        public int getItemCount(){
            return mmDatas.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder{
            TextView productName;
            TextView tv_scan;
            public MyViewHolder(View itemView){
                super(itemView);
                productName=(TextView) itemView.findViewById(R.id.productName_Tv);
                tv_scan=(TextView)itemView.findViewById(R.id.tv_scan) ;
            }
        }
    /**
     * Converts dp to pixels, rounding half up. For example, 3 dp at density 1.5 gives 4.5 + 0.5 =
     * 5.
     */
    int dip2px(float dpValue){
        final float scale=mContext.getResources().getDisplayMetrics().density;
        return (int)(dpValue*scale+0.5f);
    }
    }

    /**
     * One row per tray type, each with its own nested list of bar codes.
     */
    public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.MyViewHolder>{
        private Context mContext;
        private List<BusinessEntity> mData;

        public BusinessAdapter(Context context,List<BusinessEntity> data){
            mContext=context;
            mData=data;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_business,parent,false);
            MyViewHolder myViewHolderw = new MyViewHolder(view);
            return myViewHolderw;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder,int position){
            BusinessEntity entity=mData.get(position);
            holder.businessName.setText(entity.getBusinessName());
            // A fresh nested adapter is made on every bind, carrying this row's index so deletes
            // act on the right group.
            ProductAdapter productAdapter=new ProductAdapter(mContext,entity.getProducts(),position);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.productList.setLayoutManager(linearLayoutManager);
            holder.productList.setAdapter(productAdapter);
            holder.productList.setVisibility(View.VISIBLE);

        }
        @Override
        public int getItemCount(){
            return mData.size();
        }
        class MyViewHolder extends RecyclerView.ViewHolder{
            TextView businessName;
            RecyclerView productList;
            public MyViewHolder(View itemView){
                super(itemView);
                businessName=(TextView) itemView.findViewById(R.id.productName_Tv);
                productList=(RecyclerView) itemView.findViewById(R.id.productRv);
            }
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so this activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Carries no data; the handler reads the tray list from HttpPath.temp instead.
     */
    static class MessageEvent {
    }
    private List<TrayModel.TrayInfo> trayss=null;

    /**
     * Runs on the main thread so it can update views. It merges each tray in HttpPath.temp into
     * mDatas with the same grouping and duplicate rule as scanning, but it appends new codes and
     * new groups at the end. A null list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
        List<TrayModel.TrayInfo> temp = HttpPath.temp;

        if (temp == null) {
            return;
        }
        // Replaced with an empty list on each event, before the merge.
        trayss=new ArrayList<>();
     for (TrayModel.TrayInfo info:temp) {

         if(mDatas.size()==0){
             List<ProductEntity> products =new ArrayList<>();
             ProductEntity productEntity = new ProductEntity();
             productEntity.setProductName(info.bar_code);
             products.add(productEntity);
             BusinessEntity entity=new BusinessEntity();
             entity.setBusinessName(info.type_name);
             entity.setProducts(products);
             mDatas.add(entity);
         }else {
             int ii=mDatas.size();
             boolean bb=false;
             for (int i = 0; i < ii; i++) {
                 if(info.type_name.equals(mDatas.get(i).getBusinessName())){

                     List<ProductEntity> list=mDatas.get(i).getProducts();
                     boolean bool=false;
                     for (int j = 0; j < list.size(); j++) {
                         if(info.bar_code.equals(list.get(j).getProductName())){
                             bool=true;

                         }
                     }
                     if(!bool){
                         ProductEntity productEntity = new ProductEntity();
                         productEntity.setProductName(info.bar_code);
                         // Appended at the end, unlike scans, which insert at the front.
                         mDatas.get(i).getProducts().add(productEntity);
                     }

                     bb=true;
                 }
             }
             if(!bb){
                 List<ProductEntity> products =new ArrayList<>();
                 ProductEntity productEntity = new ProductEntity();
                 productEntity.setProductName(info.bar_code);
                 products.add(productEntity);
                 BusinessEntity entity=new BusinessEntity();
                 entity.setBusinessName(info.type_name);
                 entity.setProducts(products);
                 mDatas.add(entity);
             }
         }
         tv_count.setText(""+getCount());
     }

        // Rebuilds the adapter rather than notifying, so the new groups are shown.
        setAdapter();

    }
    /**
     * Sums the group sizes; groups of 2 and 1 codes give 3, and an empty list gives 0.
     */
    private int getCount(){

        if(mDatas==null)return 0;
        int count=0;
        for(BusinessEntity entity:mDatas){
            count=count+entity.getProducts().size();
        }
        return count;
    }
}
