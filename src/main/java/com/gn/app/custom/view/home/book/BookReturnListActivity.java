/*
 * Shows the return bookings as a full-screen list with pull-to-refresh, load-more, and a toolbar
 * action to add a new return booking. Its list handling has the same shape as
 * BookReturnListFragment, but it runs in an activity and calls loadData() and loadNextData() on
 * its ACBookReturnListBiz. initData() hides the LL container, sets the toolbar texts and starts
 * the first load. setData, addNextData and closeRefresh are the public entry points that fill the
 * list and settle its state.
 */
package com.gn.app.custom.view.home.book;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.BookModel;
import com.gn.app.custom.view.hall.GoodsHallFragment;
import com.gn.app.custom.view.home.book.adapter.BookReturnListAdapterAc;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;
import sky.core.interfaces.SKYRefreshListener;

public class BookReturnListActivity extends SKYActivity<ACBookReturnListBiz> implements SKYRefreshListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.LL)
    LinearLayout LL;

    /**
     * Returns a new GoodsHallFragment with an empty argument bundle; the method does not touch
     * this activity.
     */
    public static final GoodsHallFragment getInstance() {
        GoodsHallFragment fragment = new GoodsHallFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(BookReturnListActivity.class);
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
        // The activity itself is the refresh listener, so a swipe-down reaches onRefresh and
        // reaching the end of the list reaches onScrolledToBottom.
        builder.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);
        builder.recyclerviewAdapter(new BookReturnListAdapterAc(this));
        builder.recyclerviewColorResIds(R.color.colorAccent);
        builder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        return builder;
    }


    @Override
    protected void initData(Bundle state) {
        // LL is hidden before the first load, so only the list area shows.
        LL.setVisibility(View.GONE);
        tv_title.setText("预约还笼");
        tv_right.setText("新增预约还笼");
        // Loading starts only here, since the class does not override onResume, so coming back to
        // the screen does not reload it.
        load();
    }

    public void setData(List<BookModel.BookInfo> body, int loadMoreEnum) {
        swipRefesh().setRefreshing(false);
        showContent();
        // Replaces the whole list, then applies the load-more state passed in with it.
        adapter().setItems(body);
        setLoadMoreState(loadMoreEnum);
    }

    public void addNextData(List<BookModel.BookInfo> body, int loadMoreEnum) {
        // Inserts the new items in front of the adapter's last item, so that item stays at the end
        // of the list.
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
        // Both paths return false. The NOT_DATA check above keeps the activity from asking for
        // pages beyond the end.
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


    /**
     * A single handler serves the back icon, both reload buttons and the right-hand toolbar
     * action.
     */
    @OnClick({R.id.tv_http_reload, R.id.tv_empty_reload, R.id.tv_right, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes only this screen.
                close();
                break;
            case R.id.tv_http_reload:
            case R.id.tv_empty_reload:
                load();
                break;
            case R.id.tv_right:
                // 新增预约还笼
                BookActivity.intent(BookActivity.TYPE_RETURN);
                break;
        }
    }
}
