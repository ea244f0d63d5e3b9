/*
 * List screen of the user's evaluations, with pull-to-refresh, empty and error layouts, and paging
 * as the user scrolls. Each onResume and each refresh calls EvaluationBiz.loadData, which replaces
 * the list through setData. Reaching the bottom calls loadNextData, which appends through
 * addNextData. After each batch the footer state is updated, and the NOT_DATA state stops further
 * page requests.
 */
package com.gn.app.custom.view.mine.evaluation;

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
import com.gn.app.custom.model.EvaluationModel;
import com.gn.app.custom.view.mine.adapter.EvaluationAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;
import sky.core.interfaces.SKYRefreshListener;

/**
 * 评价管理
 */
public class EvaluationActivity extends SKYActivity<EvaluationBiz> implements SKYRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Starts the screen with no extras. The biz takes the shipment code from the current user
     * instead.
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(EvaluationActivity.class);
    }

    /**
     * 构建布局
     */
    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.layout_common_list);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.recyclerviewId(R.id.rv_common);
        initialSKYBuilder.tintIs(true).tintColor(R.color.transparent).tintFitsSystem(false);
        initialSKYBuilder.layoutEmptyId(R.layout.layout_empty);
        initialSKYBuilder.layoutHttpErrorId(R.layout.layout_http_error);
        // Registers this activity as the swipe listener, so a pull calls onRefresh and with it
        // EvaluationBiz.loadData.
        initialSKYBuilder.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);
        initialSKYBuilder.recyclerviewAdapter(new EvaluationAdapter(this));
        initialSKYBuilder.recyclerviewColorResIds(R.color.colorAccent);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        return initialSKYBuilder;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("评价管理");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the front, not only the first time it opens.
        load();
    }


    /**
     * 添加数据
     */
    public void setData(List<EvaluationModel.ListBean> modelList, int loadMoreEnum) {
        // Stops the spinner and shows the list layout before swapping in the items. The first-page
        // list from the biz ends with a null entry used as the footer row.
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(modelList);
        setLoadMoreState(loadMoreEnum);
    }

    /**
     * 添加下一页的数据
     */
    public void addNextData(List<EvaluationModel.ListBean> modelList, int loadMoreEnum) {
        // New rows go in before the last item, which is the trailing footer. For example, with 10
        // rows plus the footer (11 items), page 2 is inserted from index 10 and the footer stays
        // at the end.
        adapter().addList(adapter().getItemCount() - 1, modelList);
        setLoadMoreState(loadMoreEnum);
    }


    /**
     * 设置加载更多的状态,此执行要在setData和addMoreData后面
     */
    public void setLoadMoreState(int loadMoreEnum) {
        // Must run after the items change, so that the footer reflects the new list.
        LoadMoreUtils.changeState(recyclerView(), adapter(), loadMoreEnum);
    }


    /**
     * RecyclerView Next页面的方法
     */
    @Override
    public boolean onScrolledToBottom() {
        //状态为1时不执行下一页加载
        if (adapter() != null && adapter().getState() == LoadmoreState.NOT_DATA) {
            return false;
        } else {
            biz().loadNextData();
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
     * 刷新
     */
    public void load() {
        // Hides any empty or error layout first, so the spinner shows over the list while loadData
        // runs.
        showContent();//先隐藏空或者错误的布局，显示列表布局
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    /**
     * 数据加载完后刷新
     */
    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }

    /**
     * 刷新数据
     */
    public void notidata() {
        adapter().notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }
}
