/*
 * Shows one tab's pay records in a RecyclerView with pull-to-refresh and load-more, and leaves all
 * fetching to BookPayListBiz. load(), onRefresh() and the reload buttons restart from page one
 * through biz().loadData(). Scrolling to the bottom asks for the next page unless the adapter is
 * already in NOT_DATA. The biz fills or settles the list through setData, addNextData,
 * closeRefresh and the empty or error views. Because onResume calls load(), the list is fetched
 * again each time the fragment resumes.
 */
package com.gn.app.custom.view.home.book;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.LeaseModel;
import com.gn.app.custom.view.home.book.adapter.BookPayListAdapter;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;
import sky.core.interfaces.SKYRefreshListener;

public class BookPayListFragment extends SKYFragment<BookPayListBiz> implements SKYRefreshListener {
    /**
     * Creates the fragment with an empty argument bundle. BookPayActivity instead builds its tabs
     * through FragmentPagerItems, with a status bundle for each tab.
     */
    public static final BookPayListFragment getInstance() {
        BookPayListFragment fragment = new BookPayListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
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
        // The fragment itself is the refresh listener, so a swipe-down reaches onRefresh and
        // reaching the end of the list reaches onScrolledToBottom.
        builder.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);
        builder.recyclerviewAdapter(new BookPayListAdapter(this));
        builder.recyclerviewColorResIds(R.color.colorAccent);
        builder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return builder;
    }


    @Override
    protected void initData(Bundle state) {

    }

    /**
     * Replaces the whole list, stops the spinner, leaves the empty or error view, and applies the
     * new load-more state.
     */
    public void setData(List<LeaseModel.ListBean> body, int loadMoreEnum) {
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(body);
        setLoadMoreState(loadMoreEnum);
    }

    public void addNextData(List<LeaseModel.ListBean> body, int loadMoreEnum) {
        // Inserts the new items before the last item, which is the null row added by loadData, so
        // that row stays at the end. Example: 10 records plus the null give a count of 11, so the
        // next page goes in at index 10.
        adapter().addList(adapter().getItemCount() - 1, body);
        setLoadMoreState(loadMoreEnum);
    }

    public void setLoadMoreState(int enumeration) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), enumeration);
    }

    @Override
    public boolean onScrolledToBottom() {
        // 判断是否已加载全部数据
        if (adapter() != null && adapter().getState() == LoadmoreState.NOT_DATA) {
            //拦截
            return false;
        }
        // Both paths return false. The NOT_DATA check above keeps the fragment from asking past
        // the total.
        biz().loadNextData();
        return false;
    }

    @Override
    public void onRefresh() {
        biz().loadData();
    }


    public void load() {
        showContent();
        // The spinner is turned on before the request, and the biz turns it off through setData or
        // closeRefresh.
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one on every resume, including the first.
        load();
    }

    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }

    @OnClick({R.id.tv_http_reload, R.id.tv_empty_reload})
    public void onViewClicked(View view) {
        // Both reload buttons, on the error view and on the empty view, do the same full reload.
        switch (view.getId()) {
            case R.id.tv_http_reload:
            case R.id.tv_empty_reload:
                load();
                break;
        }
    }
}
