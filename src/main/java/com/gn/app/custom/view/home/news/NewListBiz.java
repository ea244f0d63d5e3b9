/*
 * Loads one news category page by page for NewListFragment and tells it how to draw the list and
 * its load-more footer. loadData restarts at page 1 and replaces the list. loadNextData fetches
 * the following page and appends it. Both share pageNo and totalCount, so loadData has to run
 * first for the counters to be right. The footer state comes from comparing the running item count
 * with the server's total.
 */
package com.gn.app.custom.view.home.news;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.CommonHttp;
import com.gn.app.custom.model.NewsModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class NewListBiz extends SKYBiz<NewListFragment> {

    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Sent as the category filter on every request. It is set from the "status" string in the
     * bundle given to initBiz, and Bundle.getString returns null when that key is missing.
     */
    private String status = "";
    private int totalCount = 0;
    private int loadMoreEnum;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        if (bundle != null) {
            status = bundle.getString("status");
        }
    }


    @Background(BackgroundType.HTTP)
    public void loadData() {
        pageNo = 1;
        totalCount = 0;
        Call<NewsModel> call = http(CommonHttp.class).getNews(status, pageNo, pageSize);
        NewsModel body = httpBody(call);
        if (body != null && body != null && body.returnCode.equals("SUCCESS")) {
            if (body.list == null || body.list.size() == 0) {
                ui().closeRefresh();
                ui().showEmpty();
                return;
            }
            // With total 25 and pageSize 10, the first page gives 10 < 25, so LOADING. Later pages
            // bring the count to 20 and then 25, and 25 is not below 25, so NOT_DATA.
            totalCount = totalCount + body.list.size();
            if (totalCount < body.total) {
                loadMoreEnum = LoadmoreState.LOADING;
            } else {
                loadMoreEnum = LoadmoreState.NOT_DATA;
            }
            // trailing null item is the load-more footer
            body.list.add(null);
            ui().setData(body.list, loadMoreEnum);
        } else {
            ui().showHttpError();
            ui().closeRefresh();
        }
    }

    /**
     * The footer added by loadData stays in the adapter, so this page is passed on without one and
     * NewListFragment inserts it ahead of that footer.
     */
    @Background(BackgroundType.HTTP)
    public void loadNextData() {
        // The next page is asked for, and the page number advances only once it has arrived.
        Call<NewsModel> call = http(CommonHttp.class).getNews(status, pageNo + 1, pageSize);
        NewsModel body = httpBody(call);
        if (body != null && body.returnCode.equals("SUCCESS") && body.list != null) {
            pageNo = pageNo + 1;
            totalCount = totalCount + body.list.size();
            if (totalCount < body.total) {
                loadMoreEnum = LoadmoreState.LOADING;
            } else {
                loadMoreEnum = LoadmoreState.NOT_DATA;
            }
            ui().addNextData(body.list, loadMoreEnum);
        } else {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
        }
    }

    @Override
    public boolean interceptHttpError(int api, SKYHttpException e) {
        // Stops the spinner only while the UI is attached, then leaves the result to the
        // framework's default handling.
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptHttpError(api, e);
    }

    @Override
    public boolean interceptBizError(int api, Throwable errorBody) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptBizError(api, errorBody);
    }
}
