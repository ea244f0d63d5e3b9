/*
 * Lists the individual rental entries passed in from LeasesNumberActivity. intent packs the list
 * into a Bundle under "numberInfoBeanList". LeasesNumberListActivityBiz unpacks it in initBiz, and
 * initData hands it to the recycler adapter that build registers.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.LeasesNumberModel;
import com.gn.app.custom.view.mine.adapter.LeasesNumberListAdapter;

import java.io.Serializable;
import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class LeasesNumberListActivity extends SKYActivity<LeasesNumberListActivityBiz> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    public static final void intent(List<LeasesNumberModel.NumberInfoBean> numberInfoBeanLis) {
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException if the list passed in is not Serializable. The key
        // must match the one read in LeasesNumberListActivityBiz.initBiz.
        bundle.putSerializable("numberInfoBeanList", (Serializable) numberInfoBeanLis);
        SKYHelper.display(SKYIDisplay.class)
                .intent(LeasesNumberListActivity.class, bundle);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_leasesnumberlistactivity);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.swipBackIsOpen(true);
        // The RecyclerView, its adapter and a vertical, non-reversed linear layout are all
        // registered through the builder, so adapter() returns this LeasesNumberListAdapter.
        initialSKYBuilder.recyclerviewId(R.id.recyclerview);
        initialSKYBuilder.recyclerviewAdapter(new LeasesNumberListAdapter(this));
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("在租数量");
        // This relies on the biz having read the bundle before initData runs. The list is passed
        // to the adapter as it is.
        adapter().setItems(biz().getNumberInfoBeanList());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // A switch with a single case, kept in the same form as the other screens' click handlers.
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
        }
    }
}
