/*
 * Shows the return bookings tab as a RecyclerView with pull-to-refresh and load-more, and leaves
 * all fetching to BookReturnListBiz. initData() hides the LL container and starts the first load.
 * The fragment does not override onResume, so it loads once unless the user refreshes or taps
 * reload. Scrolling to the bottom asks for the next page until the adapter reaches NOT_DATA. The
 * biz fills or settles the list through setData, addNextData, closeRefresh and the empty or error
 * views.
 */
package com.gn.app.custom.view.home.book;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.BookModel;
import com.gn.app.custom.view.home.book.adapter.BookReturnListAdapter;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;
import sky.core.interfaces.SKYRefreshListener;

public class BookReturnListFragment extends SKYFragment<BookReturnListBiz> implements SKYRefreshListener {
    /**
     * Binds a container in the shared list layout, which this tab keeps hidden.
     */
    @BindView(R.id.LL)
    LinearLayout LL;
    /**
     * Creates the fragment with an empty argument bundle; no argument is read from it.
     */
    public static final BookReturnListFragment getInstance() {
        BookReturnListFragment fragment = new BookReturnListFragment();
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
        builder.recyclerviewAdapter(new BookReturnListAdapter(this));
        builder.recyclerviewColorResIds(R.color.colorAccent);
        builder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return builder;
    }


    @Override
    protected void initData(Bundle state) {
        LL.setVisibility(View.GONE);
        // This is the only automatic load; later loads come from refresh, the reload buttons or
        // the biz after a delete.
        load();
    }

    public void setData(List<BookModel.BookInfo> body, int loadMoreEnum) {
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(body);
        setLoadMoreState(loadMoreEnum);
    }

    public void addNextData(List<BookModel.BookInfo> body, int loadMoreEnum) {
        // Inserts before the last item, the null row that loadData appended, so that row stays at
        // the end of the list.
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
        // The spinner is turned on before the request; setData or closeRefresh turns it off.
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }

    @OnClick({R.id.tv_http_reload, R.id.tv_empty_reload})
    public void onViewClicked(View view) {
        // Both reload buttons, on the error view and on the empty view, do the same full reload
        // from page one.
        switch (view.getId()) {
            case R.id.tv_http_reload:
            case R.id.tv_empty_reload:
                load();
                break;
        }
    }
}
