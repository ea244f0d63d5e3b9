/*
 * Paged list screen driven by YueBiz. onResume calls load, which shows the spinner and asks the
 * biz for page one; the biz answers through setData, addNextData or closeRefresh. Swipe-to-refresh
 * reloads page one. Scrolling to the bottom requests the next page unless the adapter is already
 * in the no-more-data state.
 */
package com.gn.app.custom.view.mine.xiankuang;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.XianKuangModel;
import com.gn.app.custom.view.mine.adapter.YueAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;
import sky.core.interfaces.SKYRefreshListener;

public class YueActivity extends SKYActivity<YueBiz> implements SKYRefreshListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Opens this screen with no arguments, so what it lists depends only on the current user that
     * the biz reads.
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(YueActivity.class);
    }
    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        return builder.layoutId(R.layout.layout_common_list)
                .toolbarLayoutId(R.layout.layout_title_common_back)
                .recyclerviewId(R.id.rv_common)
                .tintIs(true)
                .tintColor(R.color.transparent)
                .tintFitsSystem(false)
                .layoutEmptyId(R.layout.layout_empty)
                .layoutHttpErrorId(R.layout.layout_http_error)
                .recyclerviewSwipRefreshId(R.id.swipeRefresh,this)
                .recyclerviewAdapter(new YueAdapter(this))
                .recyclerviewColorResIds(R.color.colorAccent)
                .recyclerviewLinearManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("收益转余额");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means coming back from another screen always starts again at
        // page one, dropping pages loaded earlier.
        load();
    }

    /**
     * Replaces the whole list. Items from YueBiz.loadData end with a null that the adapter draws
     * as the load-more row, and state tells that row whether more pages remain.
     */
    public void setData(List<XianKuangModel.ListBean> items, int state) {
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(items);
        setLoadMoreState(state);
    }

    public void addNextData(List<XianKuangModel.ListBean> items, int state) {
        // Inserts before the last item so the trailing null load-more row stays at the end: with
        // 10 rows plus the placeholder the count is 11, and new rows go in at index 10.
        adapter().addList(adapter().getItemCount() - 1, items);
        setLoadMoreState(state);
    }

    public void setLoadMoreState(int state) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), state);
    }

    @Override
    public boolean onScrolledToBottom() {
        if (adapter() != null) {
            // state 1: no more pages to load
            if (adapter().getState() == LoadmoreState.NOT_DATA)
                return false;
        }
        // The next-page request runs on the biz's background thread, so this returns at once.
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

    public void notidata() {
        adapter().notifyDataSetChanged();
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }


}
