/*
 * Product list page backed by ChanPinListBiz, with pull-to-refresh, empty and HTTP-error layouts,
 * and a reload button in each. load() shows the content view, starts the spinner and asks the biz
 * for page 1. The biz then calls back into setData(), addNextData(), showEmpty(), showHttpError()
 * or closeRefresh(). The list the biz sets ends in a null entry, and appended pages are inserted
 * in front of it.
 */
package com.gn.app.custom.view.home.ChanPin;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.gn.app.custom.Bean.ChanPinBean;
import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.view.decoration.DefaultItemDecoration;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;
import sky.core.interfaces.SKYRefreshListener;

public class ChanPinListFragment extends SKYFragment<ChanPinListBiz> implements SKYRefreshListener {

    /**
     * The arguments Bundle is empty; no "status" key is put in it here.
     */
    public static final ChanPinListFragment getInstance() {
        ChanPinListFragment fragment = new ChanPinListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.layout_common_list);
        initialSKYBuilder.recyclerviewId(R.id.rv_common);
        initialSKYBuilder.tintIs(true);
        initialSKYBuilder.tintColor(R.color.transparent);
        initialSKYBuilder.tintFitsSystem(false);
        initialSKYBuilder.layoutEmptyId(R.layout.layout_empty);
        initialSKYBuilder.layoutHttpErrorId(R.layout.layout_http_error);
        // Registers this fragment as the swipe listener, so a pull calls onRefresh() and reloads
        // page 1.
        initialSKYBuilder.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);
        initialSKYBuilder.recyclerviewAdapter(new ChanPinListAdapter(this));
        initialSKYBuilder.recyclerviewColorResIds(R.color.colorAccent);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the first load right away; load() also turns the spinner on so the user sees
        // progress.
        load();
        recyclerView().addItemDecoration(new DefaultItemDecoration());
    }

    /**
     * 设置全部数据
     * @param datas
     */
    public void setData(List<ChanPinBean.ObjBean> datas){
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(datas);
    }

    /**
     * 加载更多数据
     * @param modelList
     */
    public void addNextData(List<ChanPinBean.ObjBean> modelList){
        // Inserts before the last item, which is the null slot the biz appended in loadData(). For
        // an 11-item list the new page lands at index 10.
        adapter().addList(adapter().getItemCount()-1, modelList);
    }

    /**
     * 设置底部加载更多状态
     *
     * @param state
     */
    public void setLoadMoreState(int state) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), state);
    }

    @Override
    public boolean onScrolledToBottom() {
        if(adapter() != null && adapter().getState() == LoadmoreState.NOT_DATA){
            return false;
        }
        return false;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        biz().loadData();
    }

    /**
     * 加载数据
     */
    public void load(){
        // showContent() first swaps out any empty or error layout left by a previous attempt, so
        // the spinner and list are visible again.
        showContent();
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }

    /**
     * Both reload buttons retry the same full load from page 1.
     */
    @OnClick({R.id.tv_empty_reload, R.id.tv_http_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_empty_reload:
            case R.id.tv_http_reload:
                load();
                break;
        }
    }
}
