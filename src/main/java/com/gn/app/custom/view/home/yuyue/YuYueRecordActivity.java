/*
 * Booking lease screen with three tabs, each a YuYueLeaseListFragment for one status. The right
 * title button opens BookActivity for a new lease booking. initData builds the pager adapter with
 * one bundle per tab, each carrying "status" "0", "1" or "2". It then sets the adapter on the
 * ViewPager and binds SmartTabLayout to it.
 */
package com.gn.app.custom.view.home.yuyue;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.view.home.book.BookActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class YuYueRecordActivity extends SKYActivity<YuYueRecordBiz> {

    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(YuYueRecordActivity.class);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.st_common)
    SmartTabLayout stCommon;
    @BindView(R.id.vp_common)
    ViewPager vpCommon;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private FragmentPagerItemAdapter fragmentPagerItemAdapter = null;

    /**
     * 构建
     *
     * @param initialSKYBuilder
     * @return
     */
    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.layout_duli_tab);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.swipBackIsOpen(true);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("预约租赁");
        tv_right.setText("新增预约");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookActivity.intent(BookActivity.TYPE_LEASE);
            }
        });
        // The custom tab layout is set before setViewPager below, which builds the tab views from
        // it.
        stCommon.setCustomTabView(R.layout.layout_item_smart_tab, R.id.tv_tab_name);

        // Each tab needs its own bundle because each fragment keeps its arguments. The "status"
        // string is read by YuYueLeaseListBiz.initBiz and sent with every list request.
        Bundle bundle1 = new Bundle();
        bundle1.putString("status", "0"); // 未审核
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "1"); // 待支付
        Bundle bundle3 = new Bundle();
        bundle3.putString("status", "2"); // 已支付


        // The order of add calls fixes the pager positions: unreviewed first, awaiting payment
        // second, paid third.
        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("未审核", YuYueLeaseListFragment.class, bundle1)
                .add("待支付", YuYueLeaseListFragment.class, bundle2)
                .add("已支付", YuYueLeaseListFragment.class, bundle3)
                .create());
        // The adapter must be on the ViewPager before setViewPager, since SmartTabLayout reads the
        // pages from it.
        vpCommon.setAdapter(fragmentPagerItemAdapter);
        stCommon.setViewPager(vpCommon);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        close();
    }
}
