/*
 * Fragment that shows lease bar codes in a vertical RecyclerView set up in build with a
 * TiaoListAdapter. It loads nothing itself: its TiaoMaListBiz fetches the data and calls setItems.
 */
package com.gn.app.custom.view.home.lease.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.gn.app.custom.R;
import com.gn.app.custom.model.LeaseModel;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;

public class TiaoMaFragment extends SKYFragment<TiaoMaListBiz> {

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        // activity_pathlist must contain rv_common, the RecyclerView id set on the next lines.
        initialSKYBuilder.layoutId(R.layout.activity_pathlist);
        initialSKYBuilder.swipBackIsOpen(false);
        initialSKYBuilder.recyclerviewId(R.id.rv_common);
        initialSKYBuilder.recyclerviewAdapter(new TiaoListAdapter(this));
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    /**
     * Replaces the adapter's items with the fetched list.
     */
    public void setItems(List<LeaseModel.ListBean> items) {
        adapter().setItems(items);
    }
}
