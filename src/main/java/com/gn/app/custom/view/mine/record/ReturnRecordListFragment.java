/*
 * Shows one page of return records in a swipe-to-refresh RecyclerView and drives
 * ReturnRecordListBiz. The first load, pull-to-refresh and the reload buttons on the empty and
 * error layouts all end in biz().loadData. Reaching the bottom of the list calls loadNextData
 * unless the adapter already reports NOT_DATA. The biz calls back into setData, addNextData,
 * showEmpty or closeRefresh, and the state set through LoadMoreUtils is what onScrolledToBottom
 * checks.
 */
package com.gn.app.custom.view.mine.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.ReturnBean;
import com.gn.app.custom.view.mine.record.adapter.ReturnRecordListAdapter;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;
import sky.core.interfaces.SKYRefreshListener;

public class ReturnRecordListFragment extends SKYFragment<ReturnRecordListBiz> implements SKYRefreshListener {
    /**
     * Supplies an empty argument bundle with no "status" entry; ReturnRecordActivity builds its
     * own bundles for this page instead.
     */
    public static final ReturnRecordListFragment getInstance() {
        ReturnRecordListFragment fragment = new ReturnRecordListFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder build) {
        build.layoutId(R.layout.layout_common_list);
        build.recyclerviewId(R.id.rv_common);
        build.tintIs(true);
        build.tintColor(R.color.transparent);
        build.tintFitsSystem(false);
        build.layoutEmptyId(R.layout.layout_empty);
        build.layoutHttpErrorId(R.layout.layout_http_error);
        // Passing this fragment as the listener is what routes pull-to-refresh to onRefresh.
        build.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);
        build.recyclerviewAdapter(new ReturnRecordListAdapter(this));
        build.recyclerviewColorResIds(R.color.colorAccent);
        build.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return build;
    }

    @Override
    protected void initData(Bundle bundle) {
        load();
    }

    /**
     * Replaces every item with a fresh first page whose list ends in a null slot, and stops the
     * spinner here rather than in the biz.
     */
    public void setData(List<ReturnBean.ListBean> modelList, int loadMoreEnum) {
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(modelList);
        setLoadMoreState(loadMoreEnum);
    }

    public void addNextData(List<ReturnBean.ListBean> modelList, int loadMoreEnum) {
        // Inserts before the last item, the trailing slot that setData received, so that slot
        // stays at the end after each page.
        adapter().addList(adapter().getItemCount() - 1, modelList);
        setLoadMoreState(loadMoreEnum);
    }

    /**
     * Stores the load-more state on the adapter, where onScrolledToBottom later reads it.
     */
    public void setLoadMoreState(int loadMoreEnum) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), loadMoreEnum);
    }

    @Override
    public boolean onScrolledToBottom() {
        // state 1: everything has been loaded
        if (adapter() == null || adapter().getState() != LoadmoreState.NOT_DATA) {
            biz().loadNextData();
        }
        return false;
    }

    /**
     * Both reload buttons behave the same way: they return to the content layout and restart from
     * page 1.
     */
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

    /**
     * Pull-to-refresh already shows its own spinner, so this skips load()'s setup and calls
     * loadData directly.
     */
    @Override
    public void onRefresh() {
        biz().loadData();
    }

    /**
     * Switches back to the content layout and starts the spinner before the request; setData or
     * closeRefresh stops it later.
     */
    public void load() {
        showContent();
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }
}
