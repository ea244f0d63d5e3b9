/*
 * Loads balance transactions ten at a time for the current shipment code. loadData resets paging
 * and reports page one to BalanceDetailActivity, while loadNextData appends the following page.
 * Both compare the running count of received rows with the server's total to choose the load-more
 * state. HTTP and business errors stop the refresh spinner before the framework's own handling
 * runs.
 */
package com.gn.app.custom.view.mine.balance;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.DealModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class BalanceDetailBiz extends SKYBiz<BalanceDetailActivity> {
    /**
     * pageNo is the last page received; totalCount counts rows received so far, not the footer
     * placeholder.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int loadMoreEnum;
    private int totalCount = 0;

    @Override
    protected void initBiz(Bundle instanceState) {
        super.initBiz(instanceState);
    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
        // Resetting before the request makes a pull-to-refresh count from zero again.
        pageNo = 1;
        totalCount = 0;
        Call<DealModel> call = http(UserHttp.class).getBalanceList(CommonHelper.user().getShipmentCode(), "1", pageNo, pageSize);
        DealModel mo = httpBody(call);
        if (mo != null) {
            if (mo != null) {
                if (mo.returnCode.equals("SUCCESS")) {
                    // An empty first page shows the empty layout instead of a list.
                    if (mo.list == null || mo.list.size() == 0) {
                        ui().closeRefresh();
                        ui().showEmpty();
                    } else {
                        // E.g. with a total of 25: page one gives 10, 10 < 25 so LOADING; after
                        // pages two and three the count reaches 25 and the state becomes NOT_DATA.
                        totalCount += mo.list.size();
                        // 0: more pages to load, 1: no more
                        if (totalCount < mo.total) {
                            loadMoreEnum = LoadmoreState.LOADING;
                        } else {
                            loadMoreEnum = LoadmoreState.NOT_DATA;
                        }
                        // placeholder row for the load-more footer
                        mo.list.add(null);
                        ui().setData(mo.list, loadMoreEnum);
                    }
                } else {
                    ui().showHttpError();
                    ui().closeRefresh();
                }
            }
        } else {
            ui().showHttpError();
            ui().closeRefresh();
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData() {
        // The next page is asked for; the page number advances only once it arrives.
        Call<DealModel> call = http(UserHttp.class).getBalanceList(CommonHelper.user().getShipmentCode(), "1", pageNo + 1, pageSize);
        DealModel mo = httpBody(call);

        if (mo.returnCode.equals("SUCCESS")) {
            // E.g. from 1 to 2 once the second page arrives, so a failed request asks for the same
            // page next time.
            pageNo++;
            // No placeholder is appended here; addNextData inserts the rows before the footer
            // already in the list.
            totalCount += mo.list.size();
            if (totalCount < mo.total) {
                loadMoreEnum = LoadmoreState.LOADING;
            } else {
                loadMoreEnum = LoadmoreState.NOT_DATA;
            }
            ui().addNextData(mo.list, loadMoreEnum);
        } else {
            // A failure only shows a toast; pageNo and totalCount keep their values.
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
        }
    }

    @Override
    public boolean interceptHttpError(int eventFrom, SKYHttpException httpExcetion) {
        // The activity is touched only when isUI reports it is available.
        if (isUI()) {
            ui().closeRefresh();
        }

        return super.interceptHttpError(eventFrom, httpExcetion);
    }

    @Override
    public boolean interceptBizError(int eventFrom, Throwable bizExcetion) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptBizError(eventFrom, bizExcetion);
    }
}
