/*
 * Shows one lease as a header of totals and a tab strip over two pages, product details and
 * barcode details. A caller starts it through intent, which puts the lease item under "data" and a
 * channel string under "channel" into the launch Bundle, with "1" as the default channel. initData
 * reads the lease code and channel back from the Bundle it receives and gives each tab fragment
 * its own Bundle holding both. LeaseDetailBiz takes the lease item from its Bundle and passes it
 * to showInfo, which fills the header.
 */
package com.gn.app.custom.view.home.lease;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.LeaseModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.home.lease.fragment.TiaoMaFragment;
import com.gn.app.custom.view.home.lease.fragment.ZuLinFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class LeaseDetailActivity extends SKYActivity<LeaseDetailBiz> {

    /*
    ================================================================================================================
    =初始化UI(Init UI)
    ================================================================================================================*/
    @BindView(R.id.st_common)
    SmartTabLayout stCommon;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_lease_count)
    TextView tvLeaseCount;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_bianma)
    TextView tv_bianma;
    @BindView(R.id.tv_fang)
    TextView tv_fang;
    @BindView(R.id.vp_common)
    ViewPager vpCommon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_remark)
    TextView tvRemark;


    /*
    ================================================================================================================
    =系统自定义方法(Extra Method)
    ================================================================================================================*/
    private FragmentPagerItemAdapter fragmentPagerItemAdapter = null;
    /**
     * Set by intent() and again in initData() from the launch Bundle, which also holds them after
     * the process is restarted.
     */
    private static String leaseCode;
    private static String leaseChannel;

    public static final void intent(LeaseModel.ListBean leaseInfo){
        intent(leaseInfo,"1");
    }
    public static final void intent(LeaseModel.ListBean leaseInfo,String channel){
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",leaseInfo);
        bundle.putString("channel",channel);
        // Copied into the statics, which give the tab fragments their code and channel.
        leaseCode = leaseInfo.code;
        leaseChannel = channel;
        SKYHelper.display(SKYIDisplay.class).intent(LeaseDetailActivity.class,bundle);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_lease_detail);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.swipBackIsOpen(true);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("租赁详情");
        // The Bundle must hold a LeaseModel.ListBean under "data"; only its code is kept, and both
        // statics are overwritten with the Bundle's values.
        leaseCode = ((LeaseModel.ListBean) savedInstanceState.getSerializable("data")).code;
        leaseChannel = savedInstanceState.getString("channel");
        stCommon.setCustomTabView(R.layout.layout_item_smart_tab,R.id.tv_tab_name);
        // Each tab gets a Bundle of its own with the same values under "code" and "channel".
        Bundle bundle1 = new Bundle();
        bundle1.putString("code",leaseCode);
        bundle1.putString("channel",leaseChannel);
        Bundle bundle2 = new Bundle();
        bundle2.putString("code",leaseCode);
        bundle2.putString("channel",leaseChannel);

        // Tab order follows the add calls: product details (ZuLinFragment) first, then barcode
        // details (TiaoMaFragment). setViewPager builds the tabs from the pager's adapter, so the
        // adapter is set on the pager first.
        fragmentPagerItemAdapter= new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("产品明细", ZuLinFragment.class,bundle1)
                        .add("条码明细", TiaoMaFragment.class,bundle2)
                        .create());
        vpCommon.setAdapter(fragmentPagerItemAdapter);
        stCommon.setViewPager(vpCommon);
    }

    public void showInfo(LeaseModel.ListBean info) {
            tvTime.setText(info.create_time);
            // Adding "" passes a String. An int alone would go to the setText overload that takes
            // a string resource id.
            tvLeaseCount.setText(info.count+"");
            tvAmount.setText(StringUtil.getDisplayAmount(info.sum_fee));
            tv_bianma.setText(info.lease_num);
            // lease_style 0 is labelled as a warehouse direct lease and shows the site name. Any
            // other value, for example 2, is labelled as a customer sublease and shows the ship
            // name.
            if (info.lease_style==0){
                tvCustomer.setText("仓库直租");
                tv_fang.setText(info.sites_name);
            }else {
                tvCustomer.setText("客户转租");//仓库直租，客户转租
                tv_fang.setText(info.ship_name);

            }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }
}
