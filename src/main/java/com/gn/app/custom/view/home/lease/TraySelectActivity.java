/*
 * Shows a paged, searchable list of trays to pick from, with the data supplied by TraySelectBiz.
 * Initial load, pull-to-refresh, the search button and both reload buttons all restart from page
 * one with the current search text. Scrolling to the bottom asks the biz for the next page until
 * the adapter reports no more data. The save button hands every adapter item to the biz, which
 * keeps only the selected ones.
 */
package com.gn.app.custom.view.home.lease;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.TrayModel;
import com.gn.app.custom.view.decoration.DefaultItemDecoration;
import com.gn.app.custom.view.home.lease.adapter.TraySelectAdapter;
import com.gn.app.custom.view.widget.ClearEditText;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;
import sky.core.interfaces.SKYRefreshListener;

public class TraySelectActivity extends SKYActivity<TraySelectBiz>
        implements SKYRefreshListener{

    /**
     * Its text at the moment of each request is the search key for both first-page and next-page
     * loads.
     */
    @BindView(R.id.et_search)
    ClearEditText etSearch;


    /**
     * 跳转
     */
    public static final void intent(){
        SKYHelper.display(SKYIDisplay.class)
                .intent(TraySelectActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder skyBuilder) {
        skyBuilder.layoutId(R.layout.layout_common_list);
        skyBuilder.toolbarLayoutId(R.layout.layout_title_tray_select);
        skyBuilder.layoutEmptyId(R.layout.layout_empty);
        skyBuilder.layoutHttpErrorId(R.layout.layout_http_error);
        skyBuilder.swipBackIsOpen(true);
        skyBuilder.recyclerviewSwipRefreshId(R.id.swipeRefresh,this);
        skyBuilder.recyclerviewId(R.id.rv_common);
        skyBuilder.recyclerviewLinearManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        skyBuilder.recyclerviewAdapter(new TraySelectAdapter(this));
        return skyBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        load();
        recyclerView().addItemDecoration(new DefaultItemDecoration());
    }

    /**
     * 重新设置数据
     * @param items
     */
    public void setItems(List<TrayModel.TrayInfo> items, int status) {
        // Stops the spinner and leaves any empty or error layout before replacing the items; the
        // list from the biz ends with a null entry that the biz appends.
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(items);
        setLoadMoreState(status);
    }

    /**
     * 下一页数据
     * @param list
     * @param status
     */
    public void addNextData(List<TrayModel.TrayInfo> list, int status) {
        // Inserts at getItemCount()-1, ahead of the trailing null row from the first page, so that
        // row stays last; for example, 50 items plus the null give a count of 51, and the next
        // page goes in at index 50.
        adapter().addList(adapter().getItemCount()-1,list);
        setLoadMoreState(status);
    }

    public void setLoadMoreState(int status) {
        //0正在加载更多  1没有更多数据
        LoadMoreUtils.changeState(recyclerView(),adapter(),status);
    }

    @Override
    public boolean onScrolledToBottom() {
        //1 没有更多数据
        if(adapter()!=null&&adapter().getState()==LoadmoreState.NOT_DATA){
            return false;
        }
        biz().loadNextData(etSearch.getText().toString());
        return false;
    }

    @Override
    public void onRefresh() {
        biz().loadData(etSearch.getText().toString());
    }

    public void load() {
        showContent();
        // The spinner is shown before the background request; loadData clears it through setItems
        // on success and through closeRefresh on its failure paths.
        swipRefesh().setRefreshing(true);
        biz().loadData(etSearch.getText().toString());
    }

    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_empty_reload, R.id.tv_http_reload, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.iv_search:
                // Hides the keyboard, then reloads from page one with the typed key.
                hideSoftInput();
                load();
                break;
            case R.id.tv_empty_reload:
                load();
                break;
            case R.id.tv_http_reload:
                load();
                break;
            case R.id.tv_save:
                // The whole adapter list, including its null row, goes to the biz, which filters
                // it down to selected, non-null items.
                biz().save(adapter().getItems());
                break;
        }
    }
}
