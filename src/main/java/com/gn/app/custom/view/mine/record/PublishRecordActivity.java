/*
 * Holds two PublishListFragment tabs in a ViewPager under a SmartTabLayout strip, titled for
 * unreviewed and reviewed goods. Each tab gets its own bundle with "state" set to 0 or 1, the key
 * that PublishListBiz reads as its status filter. PublishRecordBiz calls load() to refresh
 * whichever tab is visible, for example after a successful delete.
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

public class PublishRecordActivity extends SKYActivity<PublishRecordBiz> {
    /**
     * Kept so that load() can look up the fragment shown on the current page.
     */
    private FragmentPagerItemAdapter fragmentPagerItemAdapter = null;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_common)
    ViewPager vpCommon;
    @BindView(R.id.st_common)
    SmartTabLayout stCommon;

    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(PublishRecordActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.layout_common_tab);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        builder.swipBackIsOpen(true);
        return builder;
    }

    @Override
    protected void initData(Bundle data) {

        tvTitle.setText("我的发布");

        stCommon.setCustomTabView(R.layout.layout_item_smart_tab, R.id.tv_tab_name);
        Bundle bundle0 = new Bundle();
        bundle0.putInt("state", 0);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("state", 1);
        // The two tabs use the same fragment class and differ only in their bundles.
        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("未审核", PublishListFragment.class, bundle0)
                .add("已审核", PublishListFragment.class, bundle1)
                .create());
        vpCommon.setAdapter(fragmentPagerItemAdapter);
        stCommon.setViewPager(vpCommon);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }

    /**
     * Casts the current page to PublishListFragment, which holds for both tabs added in initData.
     */
    public void load(){
        ((PublishListFragment)fragmentPagerItemAdapter.getPage(vpCommon.getCurrentItem())).load();
    }
}
