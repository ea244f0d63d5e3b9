/*
 * Shows a two-page tabbed screen. initData sets the toolbar title, builds one Bundle per page
 * holding a "status" string, and passes both to a FragmentPagerItemAdapter whose pages are
 * ReturnRecordListFragment and JieSuanRecordListFragment. The ViewPager receives the adapter
 * before SmartTabLayout is linked to it. ReturnRecordBiz is the paired business object, and other
 * code opens the screen through the static intent method.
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

/**
 * 还筐记录
 */
public class ReturnRecordActivity extends SKYActivity<ReturnRecordBiz> {
    @BindView(R.id.st_common)
    SmartTabLayout stCommon;
    @BindView(R.id.vp_common)
    ViewPager vpCommon;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private FragmentPagerItemAdapter fragmentPagerItemAdapter = null;

    /**
     * Opens this activity through the SKY display helper without extras, so the pages depend only
     * on the bundles built in initData.
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(ReturnRecordActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder build) {
        build.layoutId(R.layout.layout_common_tab);
        build.toolbarLayoutId(R.layout.layout_title_common_back);
        build.swipBackIsOpen(true);
        return build;
    }

    @Override
    protected void initData(Bundle bundle) {

        tvTitle.setText("还筐记录");

        // Set before setViewPager, which creates the tab views, so each tab uses the custom item
        // layout with tv_tab_name holding its title.
        stCommon.setCustomTabView(R.layout.layout_item_smart_tab, R.id.tv_tab_name);

        // ReturnRecordListBiz.initBiz reads this "status" value and sends it with every list
        // request; "0" goes to the first page and "1" to the second.
        Bundle bundle1 = new Bundle();
        bundle1.putString("status","0");

        Bundle bundle2 = new Bundle();
        bundle2.putString("status","1");

        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("未结算", ReturnRecordListFragment.class,bundle1)
                .add("已结算", JieSuanRecordListFragment.class,bundle2)
                .create());

        vpCommon.setAdapter(fragmentPagerItemAdapter);
        // Linked after setAdapter so the tab strip can take its titles from the adapter's page
        // list.
        stCommon.setViewPager(vpCommon);

    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        close();
    }
}
