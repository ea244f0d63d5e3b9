/*
 * Lease record screen with two tabs. A ViewPager is linked to a SmartTabLayout whose first tab
 * hosts LeaseRecordListFragment and whose second hosts LeaseRecordNotPaidListFragment.
 * FragmentPagerItems builds the pages and FragmentPagerItemAdapter supplies them to the pager. The
 * back button closes the screen.
 */
package com.gn.app.custom.view.mine.record;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class LeaseRecordActivity extends SKYActivity<LeaseRecordBiz> {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.st_common)
    SmartTabLayout stCommon;
    @BindView(R.id.vp_common)
    ViewPager vpCommon;

    /**
     * Created in initData; it holds the two tab pages for vpCommon.
     */
    private FragmentPagerItemAdapter fragmentPagerItemAdapter = null;

    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(LeaseRecordActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_lease_record);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        // Lets the user close the screen with a swipe-back gesture as well as the back button.
        initialSKYBuilder.swipBackIsOpen(true);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTitle.setText("租赁记录");
        // The custom tab layout must be set before setViewPager, because SmartTabLayout creates
        // its tab views when the pager is attached.
        stCommon.setCustomTabView(R.layout.layout_item_smart_tab, R.id.tv_tab_name);
        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("未支付", LeaseRecordListFragment.class)
                        .add("已支付", LeaseRecordNotPaidListFragment.class)
                        .create());
        // The pager needs its adapter before stCommon.setViewPager, which reads the adapter's page
        // titles to build the tabs.
        vpCommon.setAdapter(fragmentPagerItemAdapter);
        stCommon.setViewPager(vpCommon);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }
}
