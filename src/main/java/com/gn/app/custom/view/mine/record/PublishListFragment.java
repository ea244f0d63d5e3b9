/*
 * Shows one tab of published goods fetched by PublishListBiz, with pull-to-refresh and load-more.
 * load() turns on the spinner and starts a first-page fetch. initData, the reload buttons and
 * PublishRecordActivity.load all call it. The biz answers with setData for a first page,
 * addNextData for each later page and closeRefresh on failure.
 */
package com.gn.app.custom.view.mine.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.GoodsModel;
import com.gn.app.custom.view.hall.adapter.ReleaseGoodsListAdapter;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;
import sky.core.interfaces.SKYRefreshListener;

public class PublishListFragment extends SKYFragment<PublishListBiz> implements SKYRefreshListener {

    /**
     * Sets an empty arguments bundle, which has no "state" entry.
     */
    public static final PublishListFragment getInstance() {
        PublishListFragment fragment = new PublishListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.layout_common_list);
        builder.recyclerviewId(R.id.rv_common);
        builder.tintIs(true);
        builder.tintColor(R.color.transparent);
        builder.tintFitsSystem(false);
        builder.layoutEmptyId(R.layout.layout_empty);
        builder.layoutHttpErrorId(R.layout.layout_http_error);
        builder.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);
        builder.recyclerviewAdapter(new ReleaseGoodsListAdapter(this));
        builder.recyclerviewColorResIds(R.color.colorAccent);
        builder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return builder;
    }

    @Override
    protected void initData(Bundle data) {
        load();
    }

    public void setData(List<GoodsModel.GoodsInfo> datas, int state) {
        swipRefesh().setRefreshing(false);
        showContent();
        // Replaces every row, including the trailing null that the biz appended.
        adapter().setItems(datas);
        setLoadMoreState(state);
    }

    public void addNextData(List<GoodsModel.GoodsInfo> modelList, int state) {
        // Inserts before the last row so the trailing null stays at the end; with 21 rows, the new
        // rows start at index 20.
        adapter().addList(adapter().getItemCount() - 1, modelList);
        setLoadMoreState(state);
    }

    public void setLoadMoreState(int state) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), state);
    }

    @Override
    public boolean onScrolledToBottom() {
        // After NOT_DATA no further request is made; otherwise each scroll to the bottom fetches
        // the next page.
        if (adapter() != null && adapter().getState() == LoadmoreState.NOT_DATA) {
            return false;
        }
        biz().loadNextData();
        return false;
    }

    @Override
    public void onRefresh() {
        biz().loadData();
    }

    public void load() {
        showContent();
        // The spinner is turned on here and turned off by setData or closeRefresh when the biz
        // answers.
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }

    @OnClick({R.id.tv_http_reload, R.id.tv_empty_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_http_reload:
                load();
                break;
            case R.id.tv_empty_reload:
                load();
                break;
        }
    }
}
