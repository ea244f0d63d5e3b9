/*
 * Goods list screen with a search box, a category button and pull-to-refresh. load,
 * pull-to-refresh, both reload buttons and the search icon all end in GoodsHallBiz.loadData, which
 * answers with setData. Scrolling to the bottom calls loadNextData unless the adapter already
 * reports NOT_DATA, and the biz answers with addNextData. The biz calls closeRefresh to stop the
 * spinner on empty, failed or intercepted results. fixTitleMargin moves the title bar down by the
 * status bar height.
 */
package com.gn.app.custom.view.hall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.GoodsModel;
import com.gn.app.custom.util.DensityUtil;
import com.gn.app.custom.view.hall.adapter.GoodsListAdapter;
import com.gn.app.custom.view.widget.ClearEditText;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;
import sky.core.interfaces.SKYRefreshListener;

/**
 * 商品大厅 fragment
 */
public class GoodsHallFragment extends SKYFragment<GoodsHallBiz> implements SKYRefreshListener {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    public static final GoodsHallFragment getInstance() {

        GoodsHallFragment goodsHallFragment = new GoodsHallFragment();
        Bundle bundle = new Bundle();
        goodsHallFragment.setArguments(bundle);
        return goodsHallFragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {

        builder.layoutId(R.layout.fragment_goods_hall);
        builder.toolbarLayoutId(R.layout.layout_title_goods_hall);
        builder.recyclerviewId(R.id.rv_common);
        builder.tintIs(true);
        builder.tintColor(R.color.transparent);
        builder.tintFitsSystem(false);
        builder.layoutEmptyId(R.layout.layout_empty);
        builder.layoutHttpErrorId(R.layout.layout_http_error);
        builder.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);  //实现滑动刷新
        builder.recyclerviewAdapter(new GoodsListAdapter(this));
        builder.recyclerviewColorResIds(R.color.colorAccent);
        builder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        fixTitleMargin();
        load();
    }

    public String getSearchText() {

        // The biz reads this on every request, so the current text in the box applies to both the
        // first and later pages.
        return etSearch.getText().toString();
    }

    public void setData(List<GoodsModel.GoodsInfo> items, int state) {

        // Stops the spinner and leaves any empty or error page before the new items replace the
        // old ones; items is null on the error path.
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(items);
        setLoadMoreState(state);
    }

    public void addNextData(List<GoodsModel.GoodsInfo> nextItems, int state) {

        // Inserts before the last adapter item, which is the null footer loadData appended, so the
        // footer stays last. Example: with 11 items (10 goods plus the footer), the next 10 go to
        // positions 10 to 19.
        adapter().addList(adapter().getItemCount() - 1, nextItems);
        setLoadMoreState(state);
    }


    public void setLoadMoreState(int state) {

        LoadMoreUtils.changeState(recyclerView(), adapter(), state);
    }

    @Override
    public boolean onScrolledToBottom() {

        // Always returns false. Its only effect is to start loadNextData when more data may exist,
        // which includes the case where the adapter is still null.
        boolean isScrolled = false;
        if ((adapter() != null) && (adapter().getState() == LoadmoreState.NOT_DATA)) {

            isScrolled = false;
        } else {
            // 下拉加载更多
            biz().loadNextData();
        }
        return isScrolled;
    }




    @OnClick({R.id.tv_empty_reload, R.id.rl_category, R.id.iv_search, R.id.tv_http_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_empty_reload:
                load();
                break;
            case R.id.tv_http_reload:
                load();
                break;
            case R.id.rl_category:

                GoodsCategoryActivity.intent();
                break;
            case R.id.iv_search:

                load();
                break;
        }
    }

    @Override
    public void onRefresh() {

        // The user's pull already shows the spinner, so only the request is started, unlike load.
        biz().loadData();
    }


    public void load() {

        // Leaves any empty or error page first. The spinner then stays on until setData or
        // closeRefresh turns it off.
        showContent();
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }

    private void fixTitleMargin() {

        // The title height is 45dp, converted by dip2px, plus height_item_small. The top margin is
        // the status bar height, so the title sits below the status bar.
        float shadow = DensityUtil.dip2px(getActivity(), 45.0F);
        Toolbar.LayoutParams toolbarParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(shadow + getResources().getDimension(R.dimen.height_item_small)));
        toolbarParams.setMargins(0, getStatusBarHeight(), 0, 0);
        rlTitle.setLayoutParams(toolbarParams);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. If it is not found the id
        // is 0, so the result and the margin stay 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
