/*
 * Shows a screen with two swipeable tabs, each holding a BookPayListFragment, so one list class
 * serves both tabs and only the "status" argument differs. intent() opens the screen through the
 * SKY display helper. build() picks the shared tab layout, the back-title toolbar and swipe-back.
 * initData() then builds the pager adapter and attaches it to the ViewPager and the tab strip.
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

public class BookPayActivity extends SKYActivity<BookPayBiz> {


    @BindView(R.id.st_common)
    SmartTabLayout stCommon;
    @BindView(R.id.vp_common)
    ViewPager vpCommon;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(BookPayActivity.class);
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
        tvTitle.setText("待支付订单");

        // 加载自定义布局
        stCommon.setCustomTabView(R.layout.layout_item_smart_tab, R.id.tv_tab_name);

        // Each tab gets its own Bundle: the first tab sends status "1" and the second sends
        // "2,3,4". Each fragment receives its bundle as its arguments.
        Bundle bundle1 = new Bundle();
        bundle1.putString("status", "1");
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "2,3,4");
        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("待支付", BookPayListFragment.class, bundle1)
                .add("已支付", BookPayListFragment.class, bundle2)
                .create());

        vpCommon.setAdapter(fragmentPagerItemAdapter);
        // The strip is bound after the pager has its adapter, so it can read the two tab titles.
        stCommon.setViewPager(vpCommon);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon in the toolbar closes the screen.
        close();
    }
}
