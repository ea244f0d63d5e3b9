/*
 * Screen for a sublease transaction. The account typed by the user goes to SubLeaseBiz on every
 * change. Trays are picked by scanning or from a tray selection screen, or, with the help toggle
 * on, a site is picked from a dialog instead. Save hands the toggle state to the biz. The show
 * methods, setItems, notiTrays and getAccount let other code fill the customer name, time, site,
 * tray list and count, and read the typed account back.
 */
package com.gn.app.custom.view.home.lease;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.TrayModel;
import com.gn.app.custom.util.CommonUtil;
import com.gn.app.custom.view.dialog.SiteSelectDialogFragment;
import com.gn.app.custom.view.home.lease.adapter.TrayAdapter;
import com.gn.app.custom.view.widget.ClearEditText;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class SubLeaseActivity extends SKYActivity<SubLeaseBiz> {

    /*
    ================================================================================================================
    =初始化UI(Init UI)
    ================================================================================================================*/
    @BindView(R.id.et_account)
    ClearEditText etAccount;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_site_name)
    TextView tvSiteName;
    @BindView(R.id.rl_site)
    RelativeLayout rlSite;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_tray_list)
    RecyclerView rvTrayList;
    @BindView(R.id.ll_tray)
    LinearLayout llTray;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_option)
    LinearLayout llOption;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created on the first site tap and reused afterwards.
     */
    private SiteSelectDialogFragment siteSelectDialogFragment = null;

    public static final void intent(){
        // Opens the screen with no extras.
        SKYHelper.display(SKYIDisplay.class).intent(SubLeaseActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_sublease);
        initialSKYBuilder.swipBackIsOpen(true);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_sublease);
        // The tray list uses a TrayAdapter bound to this activity, and adapter() refers to it.
        initialSKYBuilder.recyclerviewId(R.id.rv_tray_list);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        initialSKYBuilder.recyclerviewAdapter(new TrayAdapter(this));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("转租交易");
    }

    /*
    ================================================================================================================
    =自定义监听器(Listener)
    ================================================================================================================*/

    @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountChanged(Editable s) {
        // Fires after every edit, including each single character and a clear, so findUser runs
        // once per change.
        biz().findUser(s.toString());
    }

    public void setItems(List<TrayModel.TrayInfo> trays){
        adapter().setItems(trays);
    }

    @OnClick({R.id.tv_help, R.id.tv_scan, R.id.rl_site, R.id.tv_online,R.id.tv_select, R.id.btn_save,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:{
                close();
            }
            break;
            case R.id.btn_save:{
                // Passes true when the help toggle is on, that is, when the site row shows instead
                // of the tray list.
                biz().save(tvHelp.isSelected());
            }
            break;
            case R.id.tv_select:{
                TraySelectActivity.intent();
            }
            break;
            case R.id.tv_scan:{
                CommonHelper.scan().startScan(this);
            }
            break;
            case R.id.tv_help: {
                // Each tap flips the selected state. When selected, the site row shows and the
                // tray list with its scan and select buttons is hidden; when unselected, the
                // reverse.
                tvHelp.setSelected(!tvHelp.isSelected());
                if(tvHelp.isSelected()){
                    llTray.setVisibility(View.GONE);
                    rlSite.setVisibility(View.VISIBLE);
                    tvScan.setVisibility(View.GONE);
                    tvSelect.setVisibility(View.GONE);
                }else{
                    llTray.setVisibility(View.VISIBLE);
                    rlSite.setVisibility(View.GONE);
                    tvScan.setVisibility(View.VISIBLE);
                    tvSelect.setVisibility(View.VISIBLE);

                }
            }
            break;
            case R.id.rl_site:{
                if(siteSelectDialogFragment==null){
                    siteSelectDialogFragment = SiteSelectDialogFragment.getInstance();
                }
                // Checking isAdded keeps a second tap from showing the same dialog fragment while
                // it is already on screen.
                if(!siteSelectDialogFragment.isAdded()){
                    siteSelectDialogFragment.show(getSupportFragmentManager());
                }
            }
            break;
            case R.id.tv_online: {
                CommonUtil.telCustomerService();
            }
            break;

        }
    }

    public void showSite(String name) {
        tvSiteName.setText(name);
    }

    public void showCustom(String contact_man) {
        tvName.setText(contact_man);
    }

    public void showTime(String time) {
        tvTime.setText(time);
    }

    public void notiTrays() {
        // Redraws every row, for when the adapter's items changed without a setItems call.
        adapter().notifyDataSetChanged();
    }

    public void showNum(int nums) {
        // Adding "" passes a String. An int alone would be taken as a string resource id.
        tvCount.setText(""+nums);
    }

    public String getAccount() {
        // Current text of the account field, as typed.
        return etAccount.getText().toString();
    }
}
