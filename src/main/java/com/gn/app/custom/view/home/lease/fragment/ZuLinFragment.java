/*
 * Fragment that shows lease records in a vertical RecyclerView set up in build with a
 * ZuLinListAdapter. ZuLinListBiz fetches the rows and calls setItems. closeRefresh stops the
 * swipe-refresh indicator.
 */
package com.gn.app.custom.view.home.lease.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.gn.app.custom.R;
import com.gn.app.custom.model.ZuLinBean;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;

public class ZuLinFragment extends SKYFragment<ZuLinListBiz> {
    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        // activity_pathlist must contain rv_common, the RecyclerView id used below.
        initialSKYBuilder.layoutId(R.layout.activity_pathlist);
        initialSKYBuilder.swipBackIsOpen(false);
        initialSKYBuilder.recyclerviewId(R.id.rv_common);
        initialSKYBuilder.recyclerviewAdapter(new ZuLinListAdapter(this));
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    /**
     * Replaces the adapter's rows with the fetched ZuLinBean entries.
     */
    public void setItems(List<ZuLinBean.ListBean> items) {
        adapter().setItems(items);
    }
    /**
     * Hides the pull-to-refresh spinner; call this after a refresh finishes, or the spinner keeps
     * turning.
     */
    public void closeRefresh(){
        swipRefesh().setRefreshing(false);
    }
}
