/*
 * Shows sublet records as a paged, pull-to-refresh list driven by SubletRecordActivityBiz. It
 * follows the rental list screen: setData replaces the list, addNextData inserts before the
 * adapter's last item, and onScrolledToBottom asks for the next page until the load-more state is
 * NOT_DATA. Unlike that screen it takes no arguments and has no onResume reload. Here, loading
 * starts only through load or a pull to refresh.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.LeaseModel;
import com.gn.app.custom.view.mine.adapter.SubletRecordAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;
import sky.core.interfaces.SKYRefreshListener;

public class SubletRecordActivity extends SKYActivity<SubletRecordActivityBiz> implements SKYRefreshListener{

    public static final void intent(){
        SKYHelper.display(SKYIDisplay.class).intent(SubletRecordActivity.class);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_subletrecordactivity);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.recyclerviewId(R.id.rv_common);
        initialSKYBuilder.tintIs(true);
        initialSKYBuilder.tintColor(R.color.transparent);
        initialSKYBuilder.tintFitsSystem(false);
        initialSKYBuilder.layoutEmptyId(R.layout.layout_empty);
        initialSKYBuilder.layoutHttpErrorId(R.layout.layout_http_error);
        // Registers this activity as the refresh listener, so a pull-down calls onRefresh.
        initialSKYBuilder.recyclerviewSwipRefreshId(R.id.swipeRefresh,this);
        initialSKYBuilder.recyclerviewAdapter(new SubletRecordAdapter(this));
        initialSKYBuilder.recyclerviewColorResIds(R.color.colorAccent);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("转租记录");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }

    /**
     * Replaces all rows with a first page and stops the spinner. state is the LoadmoreState value
     * from the biz.
     */
    public void setData(List<LeaseModel.ListBean> datas, int state) {
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(datas);
        setLoadMoreState(state);
    }

    /**
     * Inserts the page at getItemCount() - 1, before the adapter's final item. With 11 items, the
     * new rows start at index 10.
     */
    public void addNextData(List<LeaseModel.ListBean> modelList, int state) {
        adapter().addList(adapter().getItemCount() - 1, modelList);
        setLoadMoreState(state);

    }

    public void setLoadMoreState(final int state) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), state);
    }

    /**
     * Always returns false. The next-page request is the only effect, and it is skipped once
     * NOT_DATA is set.
     */
    @Override
    public boolean onScrolledToBottom() {
        // state 1: every page has been loaded
        if (adapter() != null && adapter().getState() == LoadmoreState.NOT_DATA) {
            return false;
        }
        biz().loadNextData();
        return false;
    }


    @Override
    public void onRefresh() {
        biz().loadData();
    }
    public void closeRefresh(){
        swipRefesh().setRefreshing(false);
    }

    /**
     * Clears any empty or error view and shows the spinner before page one is requested.
     */
    public void load(){
        showContent();
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }
}
