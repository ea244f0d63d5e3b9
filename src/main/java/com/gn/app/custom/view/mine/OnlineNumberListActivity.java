/*
 * Shows a paged, pull-to-refresh list of rental records for the type code passed to intent. Each
 * onResume calls load, which starts the spinner and asks OnlineNumberListBiz.loadData for page
 * one. The biz answers through setData, addNextData, closeRefresh or notidata. Scrolling to the
 * bottom asks the biz for the next page unless the adapter's load-more state is already NOT_DATA.
 * The biz appends a null row to each first page, and addNextData inserts later pages just before
 * the adapter's last item, so that trailing row stays last.
 */
package com.gn.app.custom.view.mine;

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
import com.gn.app.custom.model.OnlineNumberModel;
import com.gn.app.custom.view.mine.adapter.OnlineNumberAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;
import sky.core.interfaces.SKYRefreshListener;

public class OnlineNumberListActivity  extends SKYActivity<OnlineNumberListBiz>  implements SKYRefreshListener{

    /**
     * Starts this screen with typeCode in the bundle. OnlineNumberListBiz.initBiz reads the same
     * "typeCode" key, so both key strings must stay equal.
     */
    public static final void intent(String typeCode){
        Bundle bundle = new Bundle();
        bundle.putString("typeCode",typeCode);
        SKYHelper.display(SKYIDisplay.class).intent(OnlineNumberListActivity.class,bundle);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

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
        // Registers this activity as the refresh listener, so a pull-down reaches onRefresh.
        initialSKYBuilder.recyclerviewSwipRefreshId(R.id.swipeRefresh,this);
        initialSKYBuilder.recyclerviewAdapter(new OnlineNumberAdapter(this));
        initialSKYBuilder.recyclerviewColorResIds(R.color.colorAccent);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("在租记录");
    }

    /**
     * Reloads page one on every return to the screen, not only on first creation, so paging
     * restarts from the top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        load();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }

    /**
     * Replaces the whole list with a first page and stops the spinner. state is the LoadmoreState
     * value chosen by the biz.
     */
    public void setData(List<OnlineNumberModel.OnlineNumberInfo> datas, int state) {
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(datas);
        setLoadMoreState(state);
    }

    /**
     * Inserts at getItemCount() - 1, before the last adapter item. Example: 11 items (10 rows plus
     * the trailing null) put the new rows at index 10, so the null stays last.
     */
    public void addNextData(List<OnlineNumberModel.OnlineNumberInfo> modelList, int state) {
        adapter().addList(adapter().getItemCount() - 1, modelList);
        setLoadMoreState(state);

    }

    public void setLoadMoreState(final int state) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), state);
    }

    /**
     * Returns false on every path; the only effect is the next-page request.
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

    /**
     * Clears any earlier empty or error view before the spinner is shown and page one is
     * requested.
     */
    public void load() {
        showContent();
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }
    public void closeRefresh(){
        swipRefesh().setRefreshing(false);
    }

    /**
     * Redraws every row after the biz changes fields of an item in place, as getFree does with the
     * prices.
     */
    public void notidata() {
        adapter().notifyDataSetChanged();
    }
}
