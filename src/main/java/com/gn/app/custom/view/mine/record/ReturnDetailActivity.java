/*
 * Shows one return record. The header fields come from showInfo, which ReturnDetailBiz calls with
 * the record passed under "data". Below them, two tabs show product details and barcode details
 * for the same record code. intent() is the entry point and packs the record into the start
 * bundle, and the static code field is shared by every instance of this screen.
 */
package com.gn.app.custom.view.mine.record;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.ReturnBean;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.mine.record.fragment.HuanKuangFragment;
import com.gn.app.custom.view.mine.record.fragment.TiaoMaHuanFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class ReturnDetailActivity extends SKYActivity<ReturnDetailBiz> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_common)
    ViewPager vpCommon;
    @BindView(R.id.st_common)
    SmartTabLayout stCommon;
    @BindView(R.id.tv_bianma)
    TextView tv_bianma;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_amount_scan)
    TextView tvAmountScan;
    @BindView(R.id.tv_amount_no_code)
    TextView tvAmountNoCode;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Set by intent() before the activity starts, and again in initData from this screen's own
     * record, to build the tab arguments.
     */
    private static String code;

    private FragmentPagerItemAdapter fragmentPagerItemAdapter = null;

    /**
     * The record must not be null, because its code is read here before the screen starts.
     */
    public static final void intent(ReturnBean.ListBean returnInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", returnInfo);
        code = returnInfo.getCode();
        SKYHelper.display(SKYIDisplay.class).intent(ReturnDetailActivity.class, bundle);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.activity_huank_detail);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        return builder;
    }

    @Override
    protected void initData(Bundle data) {

        tvTitle.setText("还筐详情");

        stCommon.setCustomTabView(R.layout.layout_item_smart_tab, R.id.tv_tab_name);
        // The two tabs get the same code in separate bundles: that of the record this screen shows.
        code = ((ReturnBean.ListBean) data.getSerializable("data")).getCode();
        Bundle bundle0 = new Bundle();
        bundle0.putString("code", code);
        Bundle bundle1 = new Bundle();
        bundle1.putString("code", code);
        // HuanKuangFragment and TiaoMaHuanFragment each get the code through their own "code"
        // string argument.
        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("产品明细", HuanKuangFragment.class, bundle0)
                .add("条码明细", TiaoMaHuanFragment.class, bundle1)
                .create());
        vpCommon.setAdapter(fragmentPagerItemAdapter);
        stCommon.setViewPager(vpCommon);
    }

    public void showInfo(ReturnBean.ListBean model) {
        tvTime.setText(model.getCreate_time());
        tvSite.setText(model.getSite_name());
        // Counts are converted to strings first, because passing an int to setText would make
        // Android treat it as a string resource id.
        tvAmountScan.setText(String.valueOf(model.getScan_show_count()));
        tvAmountNoCode.setText(String.valueOf(model.getNobar_show_count()));
        tvAmount.setText(StringUtil.getDisplayAmount(model.getRefund_amount()));
        // Concatenation turns the count into text for the same reason.
        tvCount.setText(""+model.getTotal_count());
        tv_bianma.setText(model.getRecover_number());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }
}
