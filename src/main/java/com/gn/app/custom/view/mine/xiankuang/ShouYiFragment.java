/*
 * Shows a pull-to-refresh list of ShouYiModel tray-type entries with load-more, fed by
 * ShouYiListBiz. initData and both reload buttons call load, which turns the spinner on and asks
 * the biz for page 1. The biz answers through setData, addNextData, showEmpty, showHttpError or
 * closeRefresh. Reaching the bottom asks for the next page unless the adapter already reports
 * NOT_DATA. The last list item is the trailing null entry from the first page, so later pages are
 * inserted just before it.
 */
package com.gn.app.custom.view.mine.xiankuang;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.ShouYiModel;
import com.gn.app.custom.view.mine.adapter.ShouDetailListAdapter;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;
import sky.core.interfaces.SKYRefreshListener;

public class ShouYiFragment extends SKYFragment<ShouYiListBiz> implements SKYRefreshListener {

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
        builder.recyclerviewAdapter(new ShouDetailListAdapter(this));
        builder.recyclerviewColorResIds(R.color.colorAccent);
        builder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        load();

    }


    /**
     * The first page arrives with its trailing null entry already appended by the biz, and
     * replaces all previous items.
     */
    public void setData(List<ShouYiModel.ObjBean.TrayTypeMapBean> datas, int loadMoreEnum) {
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(datas);
        setLoadMoreState(loadMoreEnum);
    }
    public void addNextData(List<ShouYiModel.ObjBean.TrayTypeMapBean> modelList, int loadMoreEnum){
        // Inserting at getItemCount()-1 keeps the trailing entry last; e.g. 10 rows plus the
        // trailing entry is 11 items, so the next page starts at index 10.
        adapter().addList(adapter().getItemCount()-1,modelList);
        setLoadMoreState(loadMoreEnum);
    }
    public void setLoadMoreState(int loadMoreEnum) {
        LoadMoreUtils.changeState(recyclerView(), adapter(),loadMoreEnum);
    }

    /**
     * Sends no request once the adapter is in NOT_DATA, so scrolling at the end of a finished list
     * stays quiet; otherwise it asks the biz for the next page.
     */
    @Override
    public boolean onScrolledToBottom() {
        // state 1: nothing more to load
        if (null != adapter() && adapter().getState() == LoadmoreState.NOT_DATA) {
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
        // The spinner is switched on before the request; setData or closeRefresh from the biz
        // switches it off.
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }
    public void closeRefresh(){
        swipRefesh().setRefreshing(false);
    }
    @OnClick({R.id.tv_empty_reload, R.id.tv_http_reload})
    public void onViewClicked(View view) {
        // Both the empty-view and error-view reload buttons restart from page 1 through load.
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
