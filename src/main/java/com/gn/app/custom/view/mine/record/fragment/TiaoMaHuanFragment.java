/*
 * Shows HuanModel.LeaseInfo barcode rows through HuanTiaoListAdapter in a linear RecyclerView,
 * without refresh or paging. TiaoMaHuanListBiz starts the single request during its own
 * initialization and delivers the result to setItems. initData does nothing.
 */
package com.gn.app.custom.view.mine.record.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.gn.app.custom.R;
import com.gn.app.custom.model.HuanModel;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;

public class TiaoMaHuanFragment extends SKYFragment<TiaoMaHuanListBiz> {

    @Override
    protected SKYBuilder build(SKYBuilder build) {
        build.layoutId(R.layout.activity_pathlist);
        build.swipBackIsOpen(false);
        build.recyclerviewId(R.id.rv_common);
        build.recyclerviewAdapter(new HuanTiaoListAdapter(this));
        build.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return build;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    /**
     * Replaces all rows at once with the list from a single request.
     */
    public void setItems(List<HuanModel.LeaseInfo> list) {
        adapter().setItems(list);
    }

}
