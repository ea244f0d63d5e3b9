/*
 * Shows a two-tab screen listing lease bookings and return bookings, each tab a separate fragment
 * class. intent() opens the screen. build() selects the common tab layout, the back-title toolbar
 * and swipe-back. initData() attaches the pager adapter to the ViewPager and then to the tab
 * strip.
 */
package com.gn.app.custom.view.home.book;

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

public class BookRecordActivity extends SKYActivity<BookRecordBiz> {


    @BindView(R.id.st_common)
    SmartTabLayout stCommon;
    @BindView(R.id.vp_common)
    ViewPager vpCommon;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(BookRecordActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {

        builder.layoutId(R.layout.layout_common_tab);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        builder.swipBackIsOpen(true);
        return builder;
    }


    private FragmentPagerItemAdapter fragmentPagerItemAdapter = null;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Uses the same title text as BookPayActivity.
        tvTitle.setText("待支付订单");

        // 加载自定义布局
        stCommon.setCustomTabView(R.layout.layout_item_smart_tab, R.id.tv_tab_name);


        // Unlike BookPayActivity, no Bundle is passed per tab, so each fragment starts without
        // arguments.
        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("预约租赁", BookLeaseListFragment.class)
                .add("预约还笼", BookReturnListFragment.class)
                .create());

        vpCommon.setAdapter(fragmentPagerItemAdapter);
        // The strip is bound last, once the pager has its adapter and so its tab titles.
        stCommon.setViewPager(vpCommon);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon in the toolbar closes the screen.
        close();
    }
}
