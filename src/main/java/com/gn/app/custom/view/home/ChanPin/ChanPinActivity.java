/*
 * Shows a two-tab product and service screen: a SmartTabLayout strip sits above a ViewPager, with
 * ChanPinDetailFragment in the first tab and FuWuFragment in the second. build() supplies the tab
 * layout and a back-button toolbar with swipe-back. initData() then sets the title, builds the
 * pager adapter and links the strip to the pager. Each tab fragment gets its own Bundle with a
 * "status" string: "3" for the first tab and "2" for the second.
 */
package com.gn.app.custom.view.home.ChanPin;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.view.home.fragment.ChanPinDetailFragment;
import com.gn.app.custom.view.home.news.NewsBiz;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class ChanPinActivity extends SKYActivity<NewsBiz> {
    /**
     * Built in initData(). It holds the tab titles, fragment classes and their argument bundles,
     * in tab order.
     */
    private FragmentPagerItemAdapter fragmentPagerItemAdapter = null;
    @BindView(R.id.st_common)
    SmartTabLayout stCommon;
    @BindView(R.id.vp_common)
    ViewPager vpCommon;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Opens this screen with no extras, since everything it shows is fixed in initData().
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(ChanPinActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.layout_common_tab);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.swipBackIsOpen(true);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("产品服务");
        vLine.setVisibility(View.VISIBLE);

        //每个tab的具体布局
        stCommon.setCustomTabView(R.layout.layout_item_smart_tab, R.id.tv_tab_name);
        // Each tab needs its own Bundle because both use the same "status" key with different
        // values.
        Bundle bundle1=new Bundle();
        bundle1.putString("status","3");
        Bundle bundle2=new Bundle();
        bundle2.putString("status","2");
        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with
                (this)
                .add("产品介绍", ChanPinDetailFragment.class,bundle1)
                .add("服务模式", FuWuFragment.class,bundle2)
                .create());
        // The adapter must be set before setViewPager(), because the strip builds one tab per
        // adapter page and takes each title from it. The custom tab view set above also has to be
        // in place by then.
        vpCommon.setAdapter(fragmentPagerItemAdapter);
        stCommon.setViewPager(vpCommon);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }
}
