/*
 * Lease payment screen with two tabs, unconfirmed and confirmed, each an instance of
 * LeasePayListFragment. The tabs differ only in their "status" argument, "0" or "1". This is the
 * key LeasePayListBiz maps to its request filters. intent opens the screen with no extras, and
 * initData builds the tabs and binds the tab strip to the pager.
 */
package com.gn.app.custom.view.home.lease;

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

public class LeasePayActivity extends SKYActivity<LeasePayBiz> {

    /*
    ================================================================================================================
    =初始化UI(Init UI)
    ================================================================================================================*/
    @BindView(R.id.st_common)
    SmartTabLayout stCommon;
    @BindView(R.id.vp_common)
    ViewPager vpCommon;
    private FragmentPagerItemAdapter fragmentPagerItemAdapter = null;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /*
    ================================================================================================================
    =系统自定义方法(Extra Method)
    ================================================================================================================*/
    public static final void intent(){
        // No Bundle is passed, because the screen needs no input.
        SKYHelper.display(SKYIDisplay.class).intent(LeasePayActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        // Sets the layout, the back-arrow toolbar and swipe-back closing, as the other lease
        // screens do.
        initialSKYBuilder.layoutId(R.layout.leasepay);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.swipBackIsOpen(true);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("租赁支付");
        stCommon.setCustomTabView(R.layout.layout_item_smart_tab,R.id.tv_tab_name);

        // Each fragment instance gets its own arguments. "0" selects the unconfirmed filter, and
        // any other value selects the confirmed one.
        Bundle bundle1 = new Bundle();
        bundle1.putString("status","0");
        Bundle bundle2 = new Bundle();
        bundle2.putString("status","1");

        // Tab titles read unconfirmed and confirmed. The adapter is set on the pager before the
        // tab strip is bound to it.
        fragmentPagerItemAdapter= new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("未确认",LeasePayListFragment.class,bundle1)
                        .add("已确认",LeasePayListFragment.class,bundle2)
                        .create());
        vpCommon.setAdapter(fragmentPagerItemAdapter);
        stCommon.setViewPager(vpCommon);
    }

    /*
    ================================================================================================================
    =自定义监听器(Listener)
    ================================================================================================================*/

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        close();
    }
}
