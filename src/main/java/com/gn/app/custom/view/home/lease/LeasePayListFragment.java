/*
 * One tab of the lease payment screen: a pull-to-refresh list of lease records with an empty
 * layout, an HTTP error layout and a load-more footer. It reloads on every resume and on every
 * pull-down. It asks LeasePayListBiz for the next page when the list reaches the bottom. The biz
 * answers through setData, addNextData, closeRefresh and the empty or error views.
 */
package com.gn.app.custom.view.home.lease;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.LeaseModel;
import com.gn.app.custom.view.home.lease.adapter.LeasePayListAdapter;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;
import sky.core.interfaces.SKYRefreshListener;

public class LeasePayListFragment extends SKYFragment<LeasePayListBiz> implements SKYRefreshListener {

    /**
     * Creates the fragment with an empty arguments Bundle, so no "status" is set; the payment
     * screen adds the fragment with its own Bundle instead.
     */
    public static final LeasePayListFragment getInstance(){
        LeasePayListFragment fragment = new LeasePayListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wires the list id, the empty and HTTP error layouts and the adapter, and registers this
     * fragment as the swipe refresh listener. The status bar tint is transparent.
     */
    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.layout_common_list);
        initialSKYBuilder.recyclerviewId(R.id.rv_common);
        initialSKYBuilder.tintIs(true);
        initialSKYBuilder.tintColor(R.color.transparent);
        initialSKYBuilder.tintFitsSystem(false);
        initialSKYBuilder.layoutEmptyId(R.layout.layout_empty);
        initialSKYBuilder.layoutHttpErrorId(R.layout.layout_http_error);
        initialSKYBuilder.recyclerviewSwipRefreshId(R.id.swipeRefresh,this);
        initialSKYBuilder.recyclerviewAdapter(new LeasePayListAdapter(this));
        initialSKYBuilder.recyclerviewColorResIds(R.color.colorAccent);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        return initialSKYBuilder;
    }

    /*
    ================================================================================================================
    =自定义方法(Customize Method)
    ================================================================================================================*/

    public void setData(List<LeaseModel.ListBean>datas, int state) {
        // Replaces every row, footer included, so it is used for the first page after a load or a
        // refresh.
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(datas);
        setLoadMoreState(state);
    }

    /*
    ================================================================================================================
    =初始化UI(Init UI)
    ================================================================================================================*/
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /*
    ================================================================================================================
    =生命周期(LifeCycle)
    ================================================================================================================*/
    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    public void addNextData(List<LeaseModel.ListBean> modelList, int state) {
        // Inserts at getItemCount()-1, just before the trailing footer row. For example, with 10
        // rows plus the footer (11 items), the new page starts at position 10.
        adapter().addList(adapter().getItemCount()-1, modelList);
        setLoadMoreState(state);
    }

    public void setLoadMoreState(int state) {
        LoadMoreUtils.changeState(recyclerView(),adapter(),state);
    }

    @Override
    public boolean onScrolledToBottom() {
        // state 1: no more pages to load
        if(adapter()!=null&&adapter().getState()== LoadmoreState.NOT_DATA){
            return false;
        }else{
            biz().loadNextData();
            return false;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down only reloads, because the swipe gesture already shows the spinner.
        biz().loadData();
    }

    /**
     * 加载
     */
    public void load()
    {
        // Replaces any empty or error layout with the list and starts the spinner before the
        // request.
        showContent();
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    public void closeRefresh()
    {
        swipRefesh().setRefreshing(false);
    }


    @OnClick({R.id.tv_empty_reload, R.id.tv_http_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The empty-reload case has no break and falls through, so both buttons call load.
            case R.id.tv_empty_reload: {
            }
            case R.id.tv_http_reload: {
                load();
            }
            break;
        }
    }
}
