/*
 * Shows a pull-to-refresh, paged list fed by MyCollectListBiz. load and onRefresh ask the biz for
 * page 1, which answers through setData, showEmpty or showHttpError. Reaching the bottom asks for
 * the next page, which comes back through addNextData. The adapter's load-more state, set through
 * setLoadMoreState, decides whether further pages are requested.
 */
package com.gn.app.custom.view.mine.DirectInformation;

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
import com.gn.app.custom.model.MyCollectModel;
import com.gn.app.custom.view.mine.adapter.MyCollectAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;
import sky.core.interfaces.SKYRefreshListener;

public class MyCollectListActivity extends SKYActivity<MyCollectListBiz> implements SKYRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Static launcher, so other screens can open this list without building an Intent.
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(MyCollectListActivity.class);
    }


    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        // The empty and http-error layouts registered here are what showEmpty and showHttpError
        // switch to, and passing this as the swipe-refresh listener routes pull-down gestures to
        // onRefresh.
        return builder.layoutId(R.layout.layout_common_list)
                .toolbarLayoutId(R.layout.layout_title_common_back)
                .recyclerviewId(R.id.rv_common)
                .tintIs(true)
                .tintColor(R.color.transparent)
                .tintFitsSystem(false)
                .layoutEmptyId(R.layout.layout_empty)
                .layoutHttpErrorId(R.layout.layout_http_error)
                .recyclerviewSwipRefreshId(R.id.swipeRefresh, this)
                .recyclerviewAdapter(new MyCollectAdapter(this))
                .recyclerviewColorResIds(R.color.colorAccent)
                .recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的收藏");
    }





    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen returns to the foreground, not only on first
        // creation.
        load();
    }

    //设置数据
    public void setData(List<MyCollectModel.ListBean> datas, int loadMoreEnum) {
        swipRefesh().setRefreshing(false);//停止下拉刷新
        showContent();//显示正常容器
        adapter().setItems(datas);//设置条目
        setLoadMoreState(loadMoreEnum);

    }

    //追加数据
    public void addNextData(List<MyCollectModel.ListBean> lists, int loadMoreEnum) {

        // The biz leaves a null entry as the last item, so inserting at getItemCount() - 1 places
        // new rows before it; with 11 items (10 rows plus the null), the next page goes in at
        // index 10.
        adapter().addList(adapter().getItemCount() - 1, lists);
        setLoadMoreState(loadMoreEnum);

    }

    //加载更多的状态变化
    public void setLoadMoreState(int loadMoreEnum) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), loadMoreEnum);

    }

    //滑动到底部
    @Override
    public boolean onScrolledToBottom() {
        if (this.adapter() != null) {
            // Once the biz has reported NOT_DATA no request is made; a null adapter falls through
            // to loadNextData.
            if (this.adapter().getState() == LoadmoreState.NOT_DATA) {
                return false;
            }
        }
        biz().loadNextData();
        // Returns false whether or not a request was started.
        return false;
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        this.biz().loadData();
    }

    //加载数据
    public void load() {
        showContent();
        // Shows the spinner up front, because the biz stops it only on empty, on error or through
        // setData.
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    //关闭刷新
    public void closeRefresh() {
        swipRefesh().setRefreshing(false);

    }

    //如果需要刷新
    public void notidata() {
        this.adapter().notifyDataSetChanged();//刷新界面条目的数据
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }
}
