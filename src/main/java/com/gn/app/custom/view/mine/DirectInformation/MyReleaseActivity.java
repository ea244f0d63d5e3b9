/*
 * Shows a pull-to-refresh, paged list backed by MyReleaseBiz and can open a share board. load and
 * onRefresh request page 1, which is answered through setData, showEmpty or showHttpError.
 * Scrolling to the bottom requests the next page, answered through addNextData, unless the adapter
 * already holds the NOT_DATA state. show opens a board of four share targets and, when one is
 * picked, shares one fixed web item to that target.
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
import com.gn.app.custom.model.MyReleaseModel;
import com.gn.app.custom.view.mine.adapter.MyReleaseAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;
import sky.core.interfaces.SKYRefreshListener;

public class MyReleaseActivity extends SKYActivity<MyReleaseBiz> implements SKYRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private UMShareListener umShareListener;

    /**
     * Static launcher that opens this screen through the framework's display helper.
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(MyReleaseActivity.class);
    }


    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        // The empty and http-error layouts given here are what showEmpty and showHttpError switch
        // to, and registering this as the swipe-refresh listener sends pull-down gestures to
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
                .recyclerviewAdapter(new MyReleaseAdapter(this))
                .recyclerviewColorResIds(R.color.colorAccent)
                .recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的发布");
    }





    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads from page 1 and replaces the
        // list.
        load();
    }

    //设置数据
    public void setData(List<MyReleaseModel.ListBean> datas, int loadMoreEnum) {
        swipRefesh().setRefreshing(false);//停止下拉刷新
        showContent();//显示正常容器
        // The list from the biz ends with a null entry, which becomes the adapter's last item.
        adapter().setItems(datas);//设置条目
        setLoadMoreState(loadMoreEnum);

    }

    //追加数据
    public void addNextData(List<MyReleaseModel.ListBean> lists, int loadMoreEnum) {

        // Inserts before that trailing null: with 11 items (10 rows plus the null), new rows start
        // at index 10 and the null stays last.
        adapter().addList(adapter().getItemCount() - 1, lists);
        setLoadMoreState(loadMoreEnum);

    }

    //加载更多的状态变化
    public void setLoadMoreState(int loadMoreEnum) {
        // LoadMoreUtils applies the LOADING or NOT_DATA state to the adapter, and
        // onScrolledToBottom reads it back.
        LoadMoreUtils.changeState(recyclerView(), adapter(), loadMoreEnum);

    }

    //滑动到底部
    @Override
    public boolean onScrolledToBottom() {
        if (this.adapter() != null) {
            // NOT_DATA means the biz has counted every row the server reported, so no request is
            // sent; a null adapter does not block the request.
            if (this.adapter().getState() == LoadmoreState.NOT_DATA) {
                return false;
            }
        }
        biz().loadNextData();
        // Returns false in both branches.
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
        // Starts the spinner before the request; the biz stops it on empty, on error or through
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

    public void show() {
        // The same web item, with its fixed title and description, is reused for whichever target
        // is picked.
        UMWeb web = new UMWeb("http://www.baidu.com/index.php?tn=monline_3_dg");
        web.setTitle("你要分享内容的标题");//标题
        web.setDescription("你要分享内容的描述");//描述
        // The board lists four targets, and its click callback starts a second ShareAction bound
        // to the chosen platform; a platform not matched below does nothing.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (share_media == SHARE_MEDIA.QQ) {
                            // The branches differ only in the platform passed, and umShareListener
                            // is given as the share callback.
                            new ShareAction(MyReleaseActivity.this)
                                    .setPlatform(SHARE_MEDIA.QQ)//传入平台
                                    .withMedia(web)
                                    .setCallback(umShareListener)//回调监听器
                                    .share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN) {
                            new ShareAction(MyReleaseActivity.this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                                    .withMedia(web)
                                    .setCallback(umShareListener)//回调监听器
                                    .share();
                        } else if (share_media == SHARE_MEDIA.QZONE) {
                            new ShareAction(MyReleaseActivity.this)
                                    .setPlatform(SHARE_MEDIA.QZONE)//传入平台
                                    .withMedia(web)
                                    .setCallback(umShareListener)//回调监听器
                                    .share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            new ShareAction(MyReleaseActivity.this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                    .withMedia(web)
                                    .setCallback(umShareListener)//回调监听器
                                    .share();
                        }
                    }
                })
                .open();
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }
}
