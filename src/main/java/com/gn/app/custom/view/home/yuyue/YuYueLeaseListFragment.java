/*
 * Shows one status tab of booking records as a swipe-refresh list with paging. Every onResume
 * hides LL and calls load, which turns on the spinner and asks the biz for page 1. The biz replies
 * through setData, addNextData, showEmpty, showHttpError or closeRefresh. Scrolling to the bottom
 * asks for the next page unless the adapter state is NOT_DATA. Pull-to-refresh reloads page 1.
 */
package com.gn.app.custom.view.home.yuyue;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.YuYueLeaseModel;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;
import sky.core.interfaces.SKYRefreshListener;

public class YuYueLeaseListFragment extends SKYFragment<YuYueLeaseListBiz> implements SKYRefreshListener {

    /**
     * 生成实例
     *
     * @return
     */
    public static final YuYueLeaseListFragment getInstance() {
        // The arguments built here carry no "status" entry, unlike the tabs built by
        // YuYueRecordActivity.
        YuYueLeaseListFragment fragment = new YuYueLeaseListFragment();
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
        // The fragment is passed as the listener, which makes onRefresh and onScrolledToBottom its
        // callbacks.
        initialSKYBuilder.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);
        initialSKYBuilder.recyclerviewAdapter(new YuYueLeaseListAdapter(this));
        initialSKYBuilder.recyclerviewColorResIds(R.color.colorAccent);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    /**
     * 当前页面显示后执行操作
     */
    @Override
    public void onResume() {
        super.onResume();
        LL.setVisibility(View.GONE);
        // Page 1 is reloaded on every resume, so returning from another screen, such as the
        // new-booking one, refreshes the list.
        load();
    }

    @BindView(R.id.LL)
    LinearLayout LL;
    /**
     * 从服务器获取的数据
     *
     * @param list
     */
    public void setData(List<YuYueLeaseModel.ListBean> list, int loadMoreEnum) {
        // Replaces all items, including the trailing null the biz appends.
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(list);
        setLoadMoreState(loadMoreEnum);
    }

    /**
     * 分页获取的数据
     *
     * @param list
     */
    public void addNextData(List<YuYueLeaseModel.ListBean> list, int loadMoreEnum) {
        // Inserts at itemCount - 1, before the last entry. Example: 10 rows plus the null make 11
        // items, so the next 10 rows go in at index 10, ahead of the null.
        adapter().addList(adapter().getItemCount() - 1, list);
        setLoadMoreState(loadMoreEnum);
    }

    /**
     * 设置加载更多状态
     *
     * @param loadMoreEnum
     */
    public void setLoadMoreState(int loadMoreEnum) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), loadMoreEnum);
    }

    /**
     * 滚动到底部
     *
     * @return
     */
    @Override
    public boolean onScrolledToBottom() {
        // No request is made once the state is NOT_DATA; both paths return false.
        if (adapter() != null && adapter().getState() == LoadmoreState.NOT_DATA) {
            // 没有更多的数据
            return false;
        }
        biz().loadNextData();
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
    public void load() {
        this.showContent();
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    /**
     * 关闭刷新
     */
    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }

    /**
     * Both reload buttons, on the empty and error layouts, run the same load from page 1.
     */
    @OnClick({R.id.tv_http_reload, R.id.tv_empty_reload})
    public void onViewClicked(View view) {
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
