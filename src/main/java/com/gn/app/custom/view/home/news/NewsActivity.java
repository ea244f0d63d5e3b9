/*
 * Hosts a two-tab news screen where each tab is a NewListFragment showing a different category.
 * Each tab gets its own argument bundle with a "status" string, which NewListBiz sends as the
 * category filter. The SmartTabLayout strip is tied to the ViewPager so that swiping and tapping
 * stay in step.
 */
package com.gn.app.custom.view.home.news;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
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

public class NewsActivity extends SKYActivity<NewsBiz> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.st_common)
    SmartTabLayout stCommon;
    @BindView(R.id.vp_common)
    ViewPager vpCommon;

    private FragmentPagerItemAdapter fragmentPagerItemAdapter = null;


    public static final void intent(){
        SKYHelper.display(SKYIDisplay.class).intent(NewsActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.layout_common_tab);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        builder.swipBackIsOpen(true);
        return builder;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("新闻资讯");
        vLine.setVisibility(View.VISIBLE);

        // Each tab is inflated from layout_item_smart_tab, and its title goes into the tv_tab_name
        // text view.
        stCommon.setCustomTabView(R.layout.layout_item_smart_tab, R.id.tv_tab_name);

        Bundle noticeBundle = new Bundle();
        noticeBundle.putString("status","3");

        Bundle faceBundle = new Bundle();
        faceBundle.putString("status","2");

        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("公司新闻", NewListFragment.class, noticeBundle)
                .add("行业动态", NewListFragment.class, faceBundle)
                .create());
        vpCommon.setAdapter(fragmentPagerItemAdapter);
        // Bound after the adapter is set, because the tab strip builds its tabs from the adapter's
        // pages and titles.
        stCommon.setViewPager(vpCommon);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }
}
