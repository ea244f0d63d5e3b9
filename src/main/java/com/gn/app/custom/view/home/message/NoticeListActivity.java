/*
 * Shows the user's notices as a paged, pull-to-refresh list backed by NoticeListAdapter. Every
 * onResume calls load, which shows the spinner and has NoticeListBiz.loadData fetch page one. The
 * biz replies with setData, or with closeRefresh plus the empty or error layout. Scrolling to the
 * bottom requests the next page, which comes back through addNextData. The last adapter item is a
 * load-more footer whose state LoadMoreUtils updates from the value the biz passes.
 */
package com.gn.app.custom.view.home.message;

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
import com.gn.app.custom.model.NoticeListModel;
import com.gn.app.custom.view.home.message.messageadapter.NoticeListAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;
import sky.core.interfaces.SKYRefreshListener;

public class NoticeListActivity extends SKYActivity<NoticeListBiz> implements SKYRefreshListener {

    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(NoticeListActivity.class);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Wires up the list, the swipe-refresh (with this activity as its listener), the adapter, and
     * the empty and HTTP-error layouts; recyclerView(), adapter() and swipRefesh() used below
     * depend on these ids.
     */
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
        builder.recyclerviewAdapter(new NoticeListAdapter(this));
        builder.recyclerviewColorResIds(R.color.colorAccent);
        builder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        return builder;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("消息通知");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the list each time the screen comes back into view, such
        // as after a notice's detail screen.
        load();
    }


    /**
     * Replaces all items; the list built by loadData already ends with a null footer slot.
     */
    public void setData(List<NoticeListModel.ListBean> list_data, int state) {
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(list_data);
        setLoadMoreState(state);
    }

    /**
     * Example: with 11 items (10 notices plus the footer), the new page is inserted at index 10,
     * so the footer stays last.
     */
    public void addNextData(List<NoticeListModel.ListBean> model_list, int state) {
        // insert before the trailing load-more item
        adapter().addList(adapter().getItemCount() - 1, model_list);
        setLoadMoreState(state);
    }

    public void setLoadMoreState(int state) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), state);
    }


    @Override
    public boolean onScrolledToBottom() {
        if (adapter() != null) {
            // When the footer state is NOT_DATA, nothing is loaded; otherwise, or when there is no
            // adapter yet, the next page is requested.
            if (adapter().getState() != LoadmoreState.NOT_DATA) {
            } else {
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
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }

    public void notidata(){
        adapter().notifyDataSetChanged();
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }
}
