/*
 * Paged list of balance transactions built on the framework's common list layout, with swipe
 * refresh, an empty view and an HTTP-error view. load and onRefresh ask BalanceDetailBiz for page
 * one, which answers through setData, showEmpty or showHttpError. Scrolling to the bottom asks for
 * the next page, which arrives through addNextData. The adapter's load-more state, set from the
 * biz after each page, decides whether another page is requested.
 */
package com.gn.app.custom.view.mine.balance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.DealModel;
import com.gn.app.custom.view.mine.balance.adapter.DealListAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;
import sky.core.interfaces.SKYRefreshListener;

public class BalanceDetailActivity extends SKYActivity<BalanceDetailBiz> implements SKYRefreshListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class)
                .intent(BalanceDetailActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.layout_common_list);
        initialSKYBuilder.recyclerviewId(R.id.rv_common);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.tintIs(true);
        initialSKYBuilder.tintColor(R.color.transparent);
        initialSKYBuilder.tintFitsSystem(false);
        initialSKYBuilder.layoutEmptyId(R.layout.layout_empty);
        initialSKYBuilder.layoutHttpErrorId(R.layout.layout_http_error);
        // This activity is the listener whose onRefresh and onScrolledToBottom the list calls.
        initialSKYBuilder.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);
        initialSKYBuilder.recyclerviewAdapter(new DealListAdapter(this));
        initialSKYBuilder.recyclerviewColorResIds(R.color.colorAccent);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Title text is set in code because the shared toolbar layout is used by several screens.
        tvTitle.setText("余额明细");
        load();
    }

    public void setData(List<DealModel.DealInfo> dealInfoList, int loadMoreEnum) {
        // The spinner stops and the content view replaces any empty or error view before the
        // items, which end with the biz's null footer row, replace the whole list.
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(dealInfoList);
        setLoadMoreState(loadMoreEnum);
    }

    public void addNextData(List<DealModel.DealInfo> dealInfoList, int loadMoreEnum) {
        // Inserting at getItemCount() - 1 puts the page before the trailing footer row so the
        // footer stays last; e.g. with 10 rows plus footer (11 items) the new page starts at
        // position 10.
        adapter().addList(adapter().getItemCount() - 1, dealInfoList);
        setLoadMoreState(loadMoreEnum);
    }

    public void setLoadMoreState(int state) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), state);
    }

    @Override
    public boolean onScrolledToBottom() {
        // Both paths return false; only the NOT_DATA state stops the next-page request.
        if (adapter() != null) {
            // state 1: nothing more to load
            if (adapter().getState() == LoadmoreState.NOT_DATA) {
                return false;
            }
        }
        biz().loadNextData();
        return false;
    }

    @Override
    public void onRefresh() {
        biz().loadData();
    }

    public void load() {
        // Switching back to the content view first keeps the spinner visible when retrying from
        // the empty or error layout.
        showContent();
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }

    @OnClick({R.id.tv_http_reload, R.id.tv_empty_reload, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.tv_empty_reload:
                load();
                break;
            // Both reload buttons run the same full reload from page one.
            case R.id.tv_http_reload:
                load();
                break;
        }
    }
}
