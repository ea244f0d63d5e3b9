/*
 * Shows an about-us screen with a back-button title bar and three swipeable tabs: company profile,
 * contact us and partners. Each tab is backed by its own fragment class. build picks the shared
 * tab layout, and initData sets the title and styles the tab strip. It then hands a pager adapter
 * to the ViewPager and links the strip to the pager. The back icon closes the screen.
 */
package com.gn.app.custom.view.mine;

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

public class AboutUsActivity extends SKYActivity<AboutUsBiz> {

    @BindView(R.id.st_common)
    SmartTabLayout stCommon;
    @BindView(R.id.vp_common)
    ViewPager vpCommon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_line)
    View vLine;
    private FragmentPagerItemAdapter fragmentPagerItemAdapter = null;

    /**
     * Static entry point, so other screens open this one through the display helper instead of
     * building an Intent themselves.
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(AboutUsActivity.class);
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
        tvTitle.setText("关于我们");
        vLine.setVisibility(View.VISIBLE);
        // Each tab is drawn from layout_item_smart_tab, with its title placed in the tv_tab_name
        // view.
        stCommon.setCustomTabView(R.layout.layout_item_smart_tab, R.id.tv_tab_name);

        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("公司简介", CompanyInfoFragment.class)
                        .add("联系我们", ContactUsFragment.class)
                        .add("合作伙伴", PartnerFragment.class)
                        .create());
        // Order matters here: the adapter goes on the pager first, and only then is the strip
        // linked to the pager, from whose adapter it takes the tab titles.
        vpCommon.setAdapter(fragmentPagerItemAdapter);
        stCommon.setViewPager(vpCommon);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }
}
