/*
 * List screen with pull-to-refresh and paging, built the same way as RuZhuDetailActivity but
 * opened without extras. It is backed by RuzhuBiz and RuzhuAdapter, with rows of type
 * RuzhuModel.ListBean. build sets up the list along with empty and HTTP-error layouts, and each
 * onResume reloads the first page. setData, addNextData and closeRefresh take loaded pages and
 * failures. onRefresh and onScrolledToBottom ask the biz for the first page or the next one.
 */
package com.gn.app.custom.view.mine.ruzhu;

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
import com.gn.app.custom.model.RuzhuModel;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;
import sky.core.interfaces.SKYRefreshListener;

/**
 *入驻记录*/
public class RuzhuActivity extends SKYActivity<RuzhuBiz> implements SKYRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    public static final void intent(){
        // Starts the screen with no bundle, so the biz receives no arguments from here.
        SKYHelper.display(SKYIDisplay.class).intent(RuzhuActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.layout_common_list);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.recyclerviewId(R.id.rv_common);
        initialSKYBuilder.tintIs(true);
        initialSKYBuilder.tintColor(R.color.transparent);
        initialSKYBuilder.tintFitsSystem(false);
        initialSKYBuilder.layoutEmptyId(R.layout.layout_empty);
        initialSKYBuilder.layoutHttpErrorId(R.layout.layout_http_error);
        // Registers this activity for the pull-to-refresh and end-of-list callbacks.
        initialSKYBuilder.recyclerviewSwipRefreshId(R.id.swipeRefresh,this);
        initialSKYBuilder.recyclerviewAdapter(new RuzhuAdapter(this));
        initialSKYBuilder.recyclerviewColorResIds(R.color.colorAccent);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("入驻记录");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, replacing any pages already appended.
        load();
    }
    /**
     * Replaces the items wholesale and stops the spinner. The state argument then drives the
     * footer through setLoadMoreState.
     */
    public void setData(List<RuzhuModel.ListBean> datas, int state) {
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(datas);
        setLoadMoreState(state);
    }

    /**
     * Inserts before the last adapter entry, which is the footer. For example, with 21 entries (20
     * rows plus the footer) the new rows start at index 20.
     */
    public void addNextData(List<RuzhuModel.ListBean> modelList,int state) {
        adapter().addList(adapter().getItemCount() - 1, modelList);//在加载更多视图的上一个位置插入数据
        setLoadMoreState(state);
    }

    public void setLoadMoreState(int state){
        LoadMoreUtils.changeState(recyclerView(),adapter(),state);
    }


    @Override
    public boolean onScrolledToBottom() {
        /** 如果已經加載了所有數據,則不再進行滽動加載*/
        if (adapter() != null && adapter().getState() == LoadmoreState.NOT_DATA) {
            return false;
        }
        // Reached only while the footer is not in NOT_DATA; the return value is false either way.
        biz().loadNextData();
        return false;
    }

    @Override
    public void onRefresh() {
        // A pull-triggered reload skips showContent and the manual spinner because the gesture
        // already shows the spinner.
        biz().loadData();
    }

    public void load() {
        showContent();
        // The spinner is turned on by hand because a load started by onResume has no swipe gesture
        // to show it.
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    public void closeRefresh(){
        // Lets the biz stop the spinner on paths that never reach setData.
        swipRefesh().setRefreshing(false);
    }


    public void notidata() {
        adapter().notifyDataSetChanged();
    }
}
