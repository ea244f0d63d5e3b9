/*
 * Paged list screen for the records of one bar code. intent stores the code under "data" for
 * RuZhuDetailBiz, and build sets up a swipe-refresh RecyclerView with RuAdapter plus empty and
 * HTTP-error layouts. Each onResume reloads page one. The biz calls back setData for a fresh first
 * page, addNextData for later pages and closeRefresh on failure. Pull-to-refresh asks the biz for
 * the first page and scrolling to the bottom asks for the next, with the adapter's load-more state
 * deciding whether another page may be requested.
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
import com.gn.app.custom.model.RuDetailModel;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;
import sky.core.interfaces.SKYRefreshListener;

/**
 *入驻记录的更多*/
public class RuZhuDetailActivity extends SKYActivity<RuZhuDetailBiz> implements SKYRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * The key "data" must match the key that RuZhuDetailBiz.initBiz reads.
     */
    public static final void intent(String str_code){
        Bundle bundle = new Bundle();
        bundle.putString("data",str_code);
        SKYHelper.display(SKYIDisplay.class).intent(RuZhuDetailActivity.class,bundle);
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
        // Passing this registers the activity as SKYRefreshListener, so a pull calls onRefresh and
        // reaching the end calls onScrolledToBottom.
        initialSKYBuilder.recyclerviewSwipRefreshId(R.id.swipeRefresh,this);
        initialSKYBuilder.recyclerviewAdapter(new RuAdapter(this));
        initialSKYBuilder.recyclerviewColorResIds(R.color.colorAccent);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("入驻记录明细");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from another screen refetches page one
        // and drops any pages appended before.
        load();
    }

    /**
     * Replaces the whole list, including the trailing null footer slot that the biz appends. The
     * load-more state is applied after the items so that it reaches that footer.
     */
    public void setData(List<RuDetailModel.ListBean> datas, int state) {
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(datas);
        setLoadMoreState(state);
    }
    /**
     * Used for pages after the first, with the rows going in before the footer. For example, with
     * 10 rows plus the footer the count is 11, so the next page starts at index 10.
     */
    public void addNextData(List<RuDetailModel.ListBean> modelList,int state) {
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
        // The biz requests page pageNo + 1 and, on success, calls back addNextData.
        biz().loadNextData();
        return false;
    }

    @Override
    public void onRefresh() {
        // Same request as load, but without turning the spinner on by hand, since the swipe
        // gesture already shows it.
        biz().loadData();
    }

    public void load() {
        // showContent runs before the request so that an earlier empty or error layout does not
        // stay up during the reload.
        showContent();
        swipRefesh().setRefreshing(true);
        biz().loadData();
    }

    public void closeRefresh(){
        // The biz calls this on its failure paths, which never reach setData and so would
        // otherwise leave the spinner running.
        swipRefesh().setRefreshing(false);
    }


    public void notidata() {
        adapter().notifyDataSetChanged();
    }
}
