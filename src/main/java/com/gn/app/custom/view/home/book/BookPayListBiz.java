/*
 * Loads the pay-record list page by page for BookPayListFragment, filtered by the status string
 * and the current user's shipment code. loadData() resets paging and fills the list from page one.
 * loadNextData() appends the following page. Both compare a running item count with the server
 * total to decide whether more pages remain. The error hooks stop the pull-to-refresh spinner
 * before the base handling runs.
 */
package com.gn.app.custom.view.home.book;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.model.LeaseModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class BookPayListBiz extends SKYBiz<BookPayListFragment> {
    /**
     * Holds the load-more state last sent to the fragment: LOADING while items remain, NOT_DATA
     * once the count reaches the total.
     */
    private int loadMoreEnum;
    /**
     * Holds the number of the page last loaded with success; pages start at 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Counts the items loaded so far across all pages, for comparison with body.total.
     */
    private int totalCount = 0;

    private String status = "";

    @Override
    protected void initBiz(Bundle state) {
        super.initBiz(state);
        // Without a state bundle, status stays "" and is sent to the server as the empty string.
        if (state != null) {
            status = state.getString("status");
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Background(BackgroundType.HTTP)
    public void loadData() {
        // A refresh always restarts from page one with a zero count, so the pages loaded earlier
        // are dropped.
        pageNo = 1;
        totalCount = 0;
        Call<LeaseModel> call = http(LeaseHttp.class).getbookPayRecordList(CommonHelper.user().getShipmentCode(),
                status, 1, pageNo, pageSize);
        LeaseModel body = httpBody(call);
        // A missing body, or a returnCode other than "SUCCESS", shows the HTTP error view and
        // stops the spinner.
        if (body == null) {
            ui().showHttpError();
            ui().closeRefresh();
            return;
        }
        if (body == null || (body != null && !body.returnCode.equals("SUCCESS"))) {
            ui().showHttpError();
            ui().closeRefresh();
            return;
        }
        // 成功获取数据
        if (body.list == null || body.list.size() == 0) {
            // 无数据
            ui().closeRefresh();
            ui().showEmpty();
            return;
        }
        // 有数据
        totalCount += body.list.size();
        // Example: with a total of 25 and a page size of 10, page one brings the count to 10,
        // which is below 25, so the state is LOADING. Pages two and three raise it to 20 and then
        // 25, and the last page sets NOT_DATA.
        if (totalCount < body.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        } else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        // Appends a trailing null row. The fragment's addNextData inserts later pages in front of
        // this last slot.
        body.list.add(null);
        ui().setData(body.list, loadMoreEnum);
    }

    @SuppressWarnings("ConstantConditions")
    @Background(BackgroundType.HTTP)
    public void loadNextData() {
        Call<LeaseModel> call = http(LeaseHttp.class).getbookPayRecordList(CommonHelper.user().getShipmentCode(),
                status, 1, pageNo + 1, pageSize);
        LeaseModel body = httpBody(call);
        // On failure only a toast is shown and pageNo does not move, so the next scroll to the
        // bottom asks for the same page again.
        if (body == null || !body.returnCode.equals("SUCCESS")) {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return;
        }
        // 成功获取数据
        pageNo++;
        // The count grows by this page's size only, so a short final page still reaches the total.
        totalCount += body.list.size();
        if (totalCount < body.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        } else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        //请求到的数据
        ui().addNextData(body.list, loadMoreEnum);
    }

    @Override
    public boolean interceptHttpError(int errorCode, SKYHttpException httpException) {
        // The spinner is stopped only when isUI() reports a UI; super still decides the return
        // value.
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptHttpError(errorCode, httpException);
    }

    @Override
    public boolean interceptBizError(int errorCode, Throwable throwable) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptBizError(errorCode, throwable);

    }
}
