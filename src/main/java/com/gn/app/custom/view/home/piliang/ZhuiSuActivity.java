/*
 * Collects scanned tray bar codes into a batch and shows them grouped by type, with a fee estimate
 * on demand. Tray types are fetched once at start, and each scan is checked against them. A scan
 * is rejected if its type is unsupported or the code was already scanned; otherwise it is added to
 * datas and to a comma-joined code string. Every accepted scan re-sends the whole string to
 * refresh the grouped list and total, and the detail button sends the same string to fetch fees
 * for a popup dialog. Scans made before the tray types arrive are rejected, since every lookup
 * then returns null.
 */
package com.gn.app.custom.view.home.piliang;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gn.app.custom.Bean.CCBaseActivity;
import com.gn.app.custom.Bean.ErrorBean;
import com.gn.app.custom.Bean.PiliangBean;
import com.gn.app.custom.Bean.PingGuBean;
import com.gn.app.custom.Bean.TeatBean;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.helper.third.ScanManage;
import com.gn.app.custom.model.TrayTypeModel;
import com.gn.app.custom.util.GsonUtil;
import com.gn.app.custom.util.MyStringCallback;
import com.gn.app.custom.util.OkgoUtils;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.home.lease.adapter.ExpandableListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhuiSuActivity extends CCBaseActivity {
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Replaced with a new adapter on every successful list refresh.
     */
    private ExpandableListViewAdapter mAdapter;
    /**
     * Comma-joined codes of all accepted scans, copied from sb. Both requests send it as the
     * trayBarCodes parameter.
     */
    String trayBarCodes;
    /**
     * Stays null until loadTrayTypes succeeds.
     */
    private List<TrayTypeModel.TrayTypeInfo> trayTypes = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuisu);
        ButterKnife.bind(this);

        // datas must exist before any scan arrives, because findTray reads it.
        datas = new ArrayList<>();
        CommonHelper.scan().init(new ScanManage.Callback() {
            @Override
            public void onScanSucceed(String code) {
                CommonHelper.toast().show(code);
                TeatBean mo = getTray(code);
                if (mo == null) {
                    return;
                }
                // The duplicate check compares the full scanned code with each stored code.
                TeatBean existing = findTray(code);
                if (existing == null) {
                    datas.add(mo);
                    // Scanned codes are sent to the server as a comma-separated list
                    if (sb.toString().length() > 0) {
                        sb.append(",");
                    }
                    sb.append(mo.getCode());
                    trayBarCodes = sb.toString();
                    // Each accepted scan refreshes the list for all codes so far, not just the new
                    // one.
                    getList();
                } else {
                    CommonHelper.toast().show("条码已存在");
                }
            }
        });

        loadTrayTypes();
    }


    /**
     * Returns a tray record for a supported code, or shows a toast and returns null.
     * StringUtil.getTrayType gives the type key. A 16-character code is matched against
     * uniqueCode, and a code of any other length against checkCode. For example, a 16-character
     * code whose key equals some type's uniqueCode yields a record named with that type's code.
     */
    public TeatBean getTray(String code) {
        String trayType = StringUtil.getTrayType(code);

        if (TextUtils.isEmpty(trayType)) {
            CommonHelper.toast().show("不支持的条码");
            return null;
        }
        TeatBean trayInfo = new TeatBean();
        if (code.length() == 16) {
            TrayTypeModel.TrayTypeInfo typeInfo = getTrayTypeNew(trayType);
            if (typeInfo == null) {
                CommonHelper.toast().show("不支持的条码");
                return null;
            }
            trayInfo.setName(typeInfo.code);
            trayInfo.setCode(code);
        } else {
            TrayTypeModel.TrayTypeInfo typeInfo = getTrayType(trayType);
            if (typeInfo == null) {
                CommonHelper.toast().show("不支持的条码");
                return null;
            }
            trayInfo.setName(typeInfo.code);
            trayInfo.setCode(code);
        }

        return trayInfo;
    }

    /**
     * Linear search by checkCode. Returns the first match, or null when none matches or the types
     * are not loaded yet.
     */
    public TrayTypeModel.TrayTypeInfo getTrayType(String type) {
        if (trayTypes == null) {
            return null;
        }
        for (TrayTypeModel.TrayTypeInfo info : trayTypes) {
            if (info.checkCode.equals(type)) {
                return info;
            }
        }
        return null;
    }

    /**
     * The same search as getTrayType but on uniqueCode, used for 16-character codes.
     */
    public TrayTypeModel.TrayTypeInfo getTrayTypeNew(String type) {
        if (trayTypes == null) {
            return null;
        }
        for (TrayTypeModel.TrayTypeInfo info : trayTypes) {
            if (info.uniqueCode.equals(type)) {
                return info;
            }
        }
        return null;
    }

    public void loadTrayTypes() {
        HashMap<String, String> params = new HashMap<>();

        OkgoUtils.get("http://www.tray-service.example/api/logistics/trayType/findAll", params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                TrayTypeModel mo = GsonUtil.gsonIntance().gsonToBean(json, TrayTypeModel.class);
                // On any other return code, trayTypes keeps its previous value, so scans go on
                // being rejected if nothing was loaded.
                if (mo.returnCode.equals("SUCCESS")) {
                    trayTypes = mo.obj;
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                CommonHelper.toast().show(errorBean.message);
            }
        });
    }


    @OnClick({R.id.tv_scan, R.id.tv_detail, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                // Fees are only requested once at least one code has been accepted, which
                // guarantees trayBarCodes is set.
                if (datas.size() == 0) {
                    CommonHelper.toast().show("请先扫码");
                    return;
                }
                getPingGu();
                break;
            case R.id.tv_scan:
                CommonHelper.scan().startScan(this);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getPingGu() {
        HashMap<String, String> params = new HashMap<>();
        params.put("trayBarCodes",  trayBarCodes);


        OkgoUtils.get("http://www.tray-service.example/api/logistics/tray/trayScanDetails", params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {

                PingGuBean pb = GsonUtil.gsonIntance().gsonToBean(json, PingGuBean.class);
                // Each fee is turned into a string by concatenation before being stored. The
                // dialog opens only when the response has a tray detail.
                if (pb.getObj().getTrayDetail() != null) {
                    depositFee = pb.getObj().getTrayDetail().getDepositFee() + "";
                    useFee = pb.getObj().getTrayDetail().getUseFee() + "";
                    delayFee = pb.getObj().getTrayDetail().getDelayFee() + "";
                    operatingFee = pb.getObj().getTrayDetail().getOperatingFee() + "";
                    elseFee = pb.getObj().getTrayDetail().getElseFee() + "";
                    recoverSumFee = pb.getObj().getTrayDetail().getRecoverSumFee() + "";
                    PopupspWindow();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                CommonHelper.toast().show(errorBean.message);
            }
        });
    }

    private AlertDialog sexAlertDialog;
    TextView zhuanzu, yajin, huankuang, yanshi, yidi, tui;

    String depositFee;
    String useFee;
    String delayFee;
    String operatingFee;
    String elseFee;
    String recoverSumFee;
    LinearLayout ll_sure;

    /**
     * Builds a new modal dialog on each call, showing the six stored fee strings. Touching outside
     * does not close it; the confirm row dismisses it.
     */
    private void PopupspWindow() {
        sexAlertDialog = new AlertDialog.Builder(this).create();
        View localView = getLayoutInflater().inflate(R.layout.activity_pinggu, null);
        Window localWindow = sexAlertDialog.getWindow();
        localWindow.getAttributes();
        sexAlertDialog.setCanceledOnTouchOutside(false);
        // The content view is set after show() because the AlertDialog installs its own layout
        // when first shown, which would replace content set earlier.
        sexAlertDialog.show();
        localWindow.setContentView(localView);
        localWindow.setGravity(Gravity.CENTER);


        zhuanzu = localView.findViewById(R.id.zhuanzu);
        yajin = localView.findViewById(R.id.yajin);
        huankuang = localView.findViewById(R.id.huankuang);
        yanshi = localView.findViewById(R.id.yanshi);
        yidi = localView.findViewById(R.id.yidi);
        tui = localView.findViewById(R.id.tui);

        zhuanzu.setText(depositFee);
        yajin.setText(useFee);
        huankuang.setText(delayFee);
        yanshi.setText(operatingFee);
        yidi.setText(elseFee);
        tui.setText(recoverSumFee);

        ll_sure = localView.findViewById(R.id.ll_sure);
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexAlertDialog.dismiss();
            }
        });
    }

    private void getList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("trayBarCodes", trayBarCodes);


        OkgoUtils.get("http://www.tray-service.example/api/logistics/tray/checkScanType", params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                PiliangBean pb = GsonUtil.gsonIntance().gsonToBean(json, PiliangBean.class);
                if(pb!=null){
                    // An empty list leaves the previous count and adapter on screen.
                    if( pb.getList().size()!=0){
                        // The count adds up the trays of every group; for example, groups of 3 and
                        // 2 trays show 5.
                        int count =0;
                        for(PiliangBean.ListBean bean:pb.getList()){
                            count = count+bean.getTypeTrays().size();
                        }
                        tv_num.setText(count+"");
                        mAdapter = new ExpandableListViewAdapter(ZhuiSuActivity.this, pb.getList());
                        expandableListView.setAdapter(mAdapter);
                        // With a fresh adapter no group is expanded yet, so the view's item count
                        // equals the number of groups. It is read once, before the loop expands
                        // them.
                        int groupCount = expandableListView.getCount();
                        for (int i = 0; i < groupCount; i++) {
                            expandableListView.expandGroup(i);
                        }
                    }

                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                CommonHelper.toast().show(errorBean.message);
            }
        });

    }
    /**
     * Grows by one code for each accepted scan, in scan order, and is never cleared while the
     * activity lives.
     */
    StringBuffer sb = new StringBuffer();

    /**
     * Returns the stored record with exactly this code, or null when datas is empty or holds no
     * match.
     */
    public TeatBean findTray(String code) {
        if (datas.size() > 0) {
            for (TeatBean mo : datas) {
                if (mo.getCode().equals(code)) {
                    return mo;
                }
            }
            return null;
        }

        return null;
    }

    /**
     * Created in onCreate, and holds the accepted scans in order.
     */
    List<TeatBean> datas;
}
