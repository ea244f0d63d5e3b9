/*
 * Shows one paged news list in a swipe-to-refresh RecyclerView and passes user actions to
 * NewListBiz. The first load, pull-to-refresh and both reload buttons all go through loadData,
 * which restarts at page 1. Reaching the bottom asks for the next page. The biz answers by calling
 * setData, addNextData, showEmpty, showHttpError or closeRefresh.
 */
package com.gn.app.custom.view.home.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.NewsModel;
import com.gn.app.custom.view.decoration.DefaultItemDecoration;
import com.gn.app.custom.view.hall.GoodsHallFragment;
import com.gn.app.custom.view.home.news.adapter.NewsListAdapter;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;
import sky.core.interfaces.SKYRefreshListener;

public class NewListFragment extends SKYFragment<NewListBiz> implements SKYRefreshListener {

    public static final GoodsHallFragment getInstance() {
        GoodsHallFragment fragment = new GoodsHallFragment();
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
        // This fragment is registered as the refresh listener, so a pull gesture reaches
        // onRefresh.
        builder.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);
        builder.recyclerviewAdapter(new NewsListAdapter(this));

        builder.recyclerviewColorResIds(R.color.colorAccent);
        builder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first page is requested as soon as the view is set up, with the spinner already
        // showing.
        load();
        recyclerView().addItemDecoration(new DefaultItemDecoration());
    }


    public void setData(List<NewsModel.NewsInfo> datas, int loadMoreEnum) {
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(datas);
        setLoadMoreState(loadMoreEnum);
    }

    public void addNextData(List<NewsModel.NewsInfo> modelList, int loadMoreEnum) {
        // Inserts at itemCount - 1, just before the null footer that loadData appended, so the
        // footer stays last. For example, 10 items plus the footer make 11, so the new page goes
        // in at index 10.
        adapter().addList(adapter().getItemCount()-1,modelList);
        setLoadMoreState(loadMoreEnum);
    }

    public void setLoadMoreState(int loadMoreEnum) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), loadMoreEnum);
    }

    @Override
    public boolean onScrolledToBottom() {
        // Once NOT_DATA is set, no more pages are requested. If the adapter is missing, the
        // request still goes out. Both paths return false.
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
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }

    /**
     * The reload buttons on the empty view and the error view both restart from page 1 with the
     * spinner showing.
     */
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

}
