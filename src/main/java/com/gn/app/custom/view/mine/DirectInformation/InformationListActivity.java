/*
 * Paged, pull-to-refresh list screen that shows MyReleaseModel items through MyReleaseAdapter.
 * build hands the RecyclerView, swipe layout, adapter, and the empty and error layouts to the SKY
 * base. Resuming, pulling down and reaching the bottom ask InformationListBiz for data. setData
 * and addNextData take the first page and later pages, and each page's isNext flag sets the
 * load-more state through LoadMoreUtils.
 */
package com.gn.app.custom.view.mine.DirectInformation;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.MyReleaseModel;
import com.gn.app.custom.view.mine.adapter.MyReleaseAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;
import sky.core.interfaces.SKYRefreshListener;

public class InformationListActivity extends SKYActivity<InformationListBiz> implements SKYRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView           tvTitle;
    @BindView(R.id.rv_common)
    RecyclerView       rvCommon;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.toolbar)
    Toolbar            toolbar;


    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(InformationListActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.layout_common_list);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        builder.recyclerviewId(R.id.rv_common);
        builder.tintIs(true);
        builder.tintColor(R.color.transparent);
        builder.tintFitsSystem(false);
        builder.layoutEmptyId(R.layout.layout_empty);
        builder.layoutHttpErrorId(R.layout.layout_http_error);
        builder.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);
        builder.recyclerviewAdapter(new MyReleaseAdapter(this));
        builder.recyclerviewColorResIds(R.color.colorAccent);
        builder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTitle.setText("直销资讯");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list refreshes when the user returns from another
        // screen.
        load();
    }

    public void setData(List<MyReleaseModel.ListBean> list, int isNext) {
        // Replaces all items after stopping the spinner and switching back to the content view
        // from any empty or error layout.
        swipRefesh().setRefreshing(false);
        showContent();

        adapter().setItems(list);
        setLoadMoreState(isNext);
    }

    public void addNextData(List<MyReleaseModel.ListBean> list, int isNext) {
        // Inserts before the current last adapter position so that row stays at the end. For
        // example, with an item count of 11, new items go in at index 10.
        adapter().addList(adapter().getItemCount() - 1, list);
        setLoadMoreState(isNext);
    }

    public void setLoadMoreState(int isNext) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), isNext);
    }

    @Override
    public boolean onScrolledToBottom() {
        if (adapter() != null) {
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
        showContent();
        // The spinner is shown before the request and stays on until setData or closeRefresh turns
        // it off.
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
    public void onViewClicked() {close();}
}
