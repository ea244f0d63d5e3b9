/*
 * Background loader for the paged list in RuZhuDetailActivity. It sends the bar code from the
 * launch bundle, a page number and a page size of 10 to UserHttp.ruDetail. loadData restarts at
 * page one and replaces the list, while loadNextData fetches the following page and appends it.
 * Both compare the running row count with the server total to tell the footer whether more pages
 * remain. pageNo and totalCount are shared between the two methods, so loadData must run before
 * loadNextData.
 */
package com.gn.app.custom.view.mine.ruzhu;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.RuDetailModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

/**
 * 入驻详情更多
 * */
public class RuZhuDetailBiz extends SKYBiz<RuZhuDetailActivity> {

    /**
     * Last page that arrived successfully, starting at 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalCount = 0;//总数
    private int loadMoreEnum;
    private String str_code;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        // The key must match the one RuZhuDetailActivity.intent writes.
        str_code = bundle.getString("data");
    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
        // Resetting both counters means a refresh drops the progress made by earlier loadNextData
        // calls.
        pageNo = 1;
        totalCount = 0;/** 重置总记录为0*/
        Call<RuDetailModel> call = http(UserHttp.class).ruDetail(pageNo, pageSize, str_code);
        RuDetailModel response = httpBody(call);
        if (response == null || response == null || !response.returnCode.equals("SUCCESS")) {
            ui().showHttpError();
            ui().closeRefresh();
            return;
        }
        // An empty first page shows the empty layout instead of a list holding only a footer.
        if (response.rows == null || response.rows.size() == 0) {
            ui().closeRefresh();
            ui().showEmpty();
            return;
        }
        totalCount += response.rows.size();
        // For example, a total of 25 with 10 rows gives 10 < 25, so the state is LOADING. After
        // two more pages totalCount reaches 25 and the state becomes NOT_DATA.
        if (totalCount < response.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        } else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        // The trailing null fills the footer slot; later pages are inserted just before this last
        // entry.
        response.rows.add(null);
        ui().setData(response.rows, loadMoreEnum);
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData() {
        // The next page is asked for; the page advances only once it arrives.
        Call<RuDetailModel> call = http(UserHttp.class).ruDetail(pageNo + 1, pageSize,str_code);
        RuDetailModel response = httpBody(call);
        if (!response.returnCode.equals("SUCCESS")) {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return;
        }
        pageNo++;
        // totalCount adds up across pages, so the check below compares every row shown so far with
        // the server total.
        totalCount += response.rows.size();
        if (totalCount < response.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        } else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }

        ui().addNextData(response.rows, loadMoreEnum);
    }

    @Override
    public boolean interceptHttpError(int code, SKYHttpException throwable) {
        // isUI guards against the screen being gone when the request fails. Either way, the
        // decision is then left to the base handler.
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptHttpError(code, throwable);
    }

    @Override
    public boolean interceptBizError(int code, Throwable throwable) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptBizError(code, throwable);
    }

}
