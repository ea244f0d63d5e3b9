/*
 * Hosts two tabs, XianKuangFragment then ShouYiFragment, in a ViewPager driven by a
 * SmartTabLayout, with header totals above them. On every onResume it requests the owner's tray
 * summary for the current shipment code through OkgoUtils.get. It then writes allCount and
 * allAmount from the response's obj into the sum and money views, so the header refreshes whenever
 * the screen returns to the front. A failed request shows its error message as a toast.
 */
package com.gn.app.custom.view.mine.xiankuang;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.Bean.ErrorBean;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.util.MyStringCallback;
import com.gn.app.custom.util.OkgoUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class XianKuangDetailActivity extends SKYActivity<XianKuangBiz> {
    public static final void intent( ){
        SKYHelper.display(SKYIDisplay.class).intent(XianKuangDetailActivity.class);
    }
    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.layout_xiantest_tab);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        builder.swipBackIsOpen(true);
        return builder;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not just once, so the totals reflect changes made on other screens.
        getSum();
    }

    private void getSum() {
        HashMap<String,String> params=new HashMap<>();
        params.put("ownerCode",CommonHelper.user().getShipmentCode());
        OkgoUtils.get("http://www.app-host.example/api/logistics/tray/findOwnerTray", params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String resultStr) {
                try {
                    // getJSONObject and getString throw JSONException when a key is absent; the
                    // catch below logs it and leaves the header text unchanged.
                    JSONObject result=new JSONObject(resultStr);
                    JSONObject object=result.getJSONObject("obj");
                    if (object != null){
                   tv_sum.setText(object.getString("allCount"));
                   tv_money.setText(object.getString("allAmount"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                CommonHelper.toast().show(errorBean.message);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("闲筐收益");
        // Each tab is inflated from layout_item_smart_tab, with tv_tab_name holding the title.
        stCommon.setCustomTabView(R.layout.layout_item_smart_tab,R.id.tv_tab_name);
        // Order sets page indices: 0 is XianKuangFragment and 1 is ShouYiFragment.
        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("闲筐收益",XianKuangFragment.class)
                        .add("收益详情",ShouYiFragment.class)
                        .create());
        vpCommon.setAdapter(fragmentPagerItemAdapter);
        // setViewPager builds the tabs from the pager's adapter, so the adapter is set first.
        stCommon.setViewPager(vpCommon);

    }


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.vp_common)
    ViewPager vpCommon;
    @BindView(R.id.st_common)
    SmartTabLayout stCommon;

    private FragmentPagerItemAdapter fragmentPagerItemAdapter = null;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }
}
