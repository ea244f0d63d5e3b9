/*
 * Lists ReturnModel.ReturnInfo rows in a linear RecyclerView with no paging. The fetch is started
 * by HuanKuangListBiz when it initializes, not by initData, which is empty. The biz then pushes
 * the whole list through setItems at once.
 */
package com.gn.app.custom.view.mine.record.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.gn.app.custom.R;
import com.gn.app.custom.model.ReturnModel;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;

public class HuanKuangFragment extends SKYFragment<HuanKuangListBiz> {

    @Override
    protected SKYBuilder build(SKYBuilder build) {
        build.layoutId(R.layout.activity_pathlist);
        build.swipBackIsOpen(false);
        build.recyclerviewId(R.id.rv_common);
        build.recyclerviewAdapter(new HuanKuangListAdapter(this));
        build.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return build;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }

    /**
     * Replaces the adapter's contents with the full list returned by a single request.
     */
    public void setItems(List<ReturnModel.ReturnInfo> list) {
        adapter().setItems(list);
    }

}
