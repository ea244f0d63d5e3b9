/*
 * Shows partner companies in a two-column grid. The data arrive from PartnerBiz, which loads them
 * during its own setup. The fragment only lays out the views, sends reload taps back to getData
 * and swaps rows in through setData.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.CompanyModel;
import com.gn.app.custom.view.mine.adapter.PartnerListAdapter;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;

/**
 * 合作商家Fragment
 */

public class PartnerFragment extends SKYFragment<PartnerBiz> {

    @BindView(R.id.tv_empty_reload)
    TextView tvEmptyReload;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * @return Fragment实例
     */
    public static final PartnerFragment getInstance() {
        // Uses an empty arguments bundle; the fragment takes no parameters.
        PartnerFragment f = new PartnerFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.fragment_patner);
        initialSKYBuilder.recyclerviewId(R.id.rv_common);
        initialSKYBuilder.layoutHttpErrorId(R.layout.layout_http_error);
        initialSKYBuilder.layoutEmptyId(R.layout.layout_empty);
        // A loading layout is registered along with the empty and error ones, because
        // PartnerBiz.getData calls showLoading before each request. GridLayoutManager with span
        // count 2 puts two partners on each row.
        initialSKYBuilder.layoutLoadingId(R.layout.layout_loading);
        initialSKYBuilder.recyclerviewAdapter(new PartnerListAdapter(this));
        initialSKYBuilder.recyclerviewGridManager(new GridLayoutManager(getActivity(),2));

        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }



    /**
     * The reload button in the HTTP error layout and the one in the empty layout both repeat the
     * same request, which shows the loading view first.
     */
    @OnClick({R.id.tv_http_reload, R.id.tv_empty_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_http_reload:
                biz().getData();
                break;
            case R.id.tv_empty_reload:
                biz().getData();
                break;
        }
    }

    /**
     * showContent leaves the loading, empty or error view before the new list replaces the old
     * one.
     */
    public void setData(List<CompanyModel.CompanyInfo> data) {
        showContent();
        adapter().setItems(data);
    }
}
