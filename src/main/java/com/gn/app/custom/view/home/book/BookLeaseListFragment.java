/*
 * Lists lease bookings with pull-to-refresh, empty and HTTP-error layouts, and load-more at the
 * bottom. Data comes from BookLeaseListBiz, which calls back setData for a first page, addNextData
 * for further pages and closeRefresh on failure. The list reloads on every resume and whenever a
 * reload button is tapped.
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
import com.gn.app.custom.model.LeaseModel;
import com.gn.app.custom.view.home.book.adapter.BookLeaseListAdapter;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;
import sky.core.interfaces.SKYRefreshListener;

public class BookLeaseListFragment extends SKYFragment<BookLeaseListBiz> implements SKYRefreshListener {
    @BindView(R.id.LL)
    LinearLayout LL;

    /**
     * The bundle is empty, so BookLeaseListBiz finds no "status" key.
     */
    public static final BookLeaseListFragment getInstance(){
        BookLeaseListFragment fragment = new BookLeaseListFragment();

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
        builder.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);
        builder.recyclerviewAdapter(new BookLeaseListAdapter(this));
        builder.recyclerviewColorResIds(R.color.colorAccent);
        builder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LL.setVisibility(View.GONE);
        // Reloading in onResume refreshes the list each time the screen becomes visible again.
        load();
    }

    /**
     * Stops the spinner, switches from the empty or error layout back to content, and replaces all
     * rows.
     */
    public void setData(List<LeaseModel.ListBean> recordInfoList, int loadMoreState) {
        swipRefesh().setRefreshing(false);

        showContent();
        adapter().setItems(recordInfoList);
        setLoadMoreState(loadMoreState);
    }

    public void addNextData(List<LeaseModel.ListBean> recordInfoList, int loadMoreState) {
        // Inserts before the last adapter item, the trailing null entry added by loadData.
        adapter().addList(adapter().getItemCount() -1,recordInfoList);
        setLoadMoreState(loadMoreState);
    }

    public void setLoadMoreState(int state) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), state);
    }

    @Override
    public boolean onScrolledToBottom() {
        // state 1: no more pages
        if (adapter() != null) {
            // Once the biz has reported NOT_DATA, scrolling to the bottom sends no further
            // request.
            if (adapter().getState() == LoadmoreState.NOT_DATA)
                return false;
        }
        biz().loadNextData();
        return false;
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh calls loadData directly; the widget already shows its own spinner.
        biz().loadData();
    }

    /**
     * Shows the content layout and the spinner before starting page 1.
     */
    public void load() {
        showContent();
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }


    @OnClick({R.id.tv_empty_reload, R.id.tv_http_reload})
    public void onViewClicked(View view) {
        // Both the empty-layout and the error-layout reload buttons restart from page 1 through
        // load.
        switch (view.getId()) {
            case R.id.tv_empty_reload:
            case R.id.tv_http_reload:
                load();
                break;
        }
    }

}
