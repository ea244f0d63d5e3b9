/*
 * Fragment that shows a paged record list with pull-to-refresh, an empty layout and an HTTP-error
 * layout. initData, both reload buttons and a swipe each call JieSuanRecordListBiz.loadData.
 * Scrolling to the bottom asks for the next page unless the adapter already reports NOT_DATA. The
 * biz sends results back through setData and addNextData and calls closeRefresh on failure. The
 * list always ends with a null footer item, which is why later pages are inserted one position
 * before the end.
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

public class JieSuanRecordListFragment extends SKYFragment<JieSuanRecordListBiz> implements SKYRefreshListener {

    public static final JieSuanRecordListFragment getInstance() {
        JieSuanRecordListFragment fragment = new JieSuanRecordListFragment();
        Bundle bundle = new Bundle();
        // The arguments bundle is empty, so the biz finds no "status" key.
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.layout_common_list);
        initialSKYBuilder.recyclerviewId(R.id.rv_common);

        initialSKYBuilder.tintIs(true);
        initialSKYBuilder.tintColor(R.color.transparent);
        initialSKYBuilder.tintFitsSystem(false);

        initialSKYBuilder.layoutEmptyId(R.layout.layout_empty);
        initialSKYBuilder.layoutHttpErrorId(R.layout.layout_http_error);

        // Registers this fragment as the refresh listener, so a swipe calls onRefresh.
        initialSKYBuilder.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);
        initialSKYBuilder.recyclerviewAdapter(new ReturnRecordListAdapter(this));

        initialSKYBuilder.recyclerviewColorResIds(R.color.colorAccent);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        load();
    }

    @OnClick({R.id.tv_empty_reload, R.id.tv_http_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_empty_reload:
                load();
                break;
            case R.id.tv_http_reload:
                load();
                break;
        }
    }


    /**
     * Replaces every item, footer null included, so a refresh drops all earlier pages.
     */
    public void setData(List<ReturnBean.ListBean> data, int loadMoreEnum) {
        swipRefesh().setRefreshing(false);
        showContent();
        //分页数据员抽象
        adapter().setItems(data);
        setLoadMoreState(loadMoreEnum);
    }

    public void addNextData(List<ReturnBean.ListBean> data, int loadMoreEnum) {
        //分页数据抽象
        adapter().addList(adapter().getItemCount() - 1, data);
        setLoadMoreState(loadMoreEnum);
    }


    public void setLoadMoreState(int loadMoreEnum) {
        // LoadMoreUtils updates the footer to show loading or no more data.
        LoadMoreUtils.changeState(recyclerView(), adapter(), loadMoreEnum);  //数据抽象
    }

    @Override
    public boolean onScrolledToBottom() {
        // state 1: no more pages to load
        if (adapter() != null &&
                adapter().getState() == LoadmoreState.NOT_DATA) {
            return false;
        }
        // Both paths return false; the fetch runs in the background and its result arrives through
        // addNextData.
        biz().loadNextData();
        return false;
    }

    //=================================base fragment logic==================================//

    @Override
    public void onRefresh() {
        biz().loadData();
    }

    /**
     * Shows the content view and starts the spinner before the request, so a reload from the empty
     * or error layout gives visible feedback.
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
