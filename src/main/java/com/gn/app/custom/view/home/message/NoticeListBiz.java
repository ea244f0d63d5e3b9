/*
 * Fetches the notice list page by page for NoticeListActivity and keeps the paging state: pageNo,
 * pageSize, and totalCount, the number of rows received so far. loadData resets to page one and
 * replaces the list, while loadNextData asks for pageNo + 1 and appends. Each reply compares
 * totalCount with the server's total to choose the footer state, LOADING when more rows remain and
 * NOT_DATA otherwise.
 */
package com.gn.app.custom.view.home.message;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.NoticeListModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class NoticeListBiz extends SKYBiz<NoticeListActivity> {
    private int loadMoreEnum;

    private int pageNo = 1;
    private NoticeListModel model_save;
    private int pageSize = 10;
    private int totalCount = 0;

    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);

    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
        UserHttp user_http = http(UserHttp.class);
        // Resetting both counters makes a refresh start over instead of continuing from the last
        // page loaded.
        pageNo = 1;
        totalCount = 0;
        Call<NoticeListModel> call = user_http.pushMessage(CommonHelper.user().getShipmentCode(), pageNo, pageSize);
        NoticeListModel result = httpBody(call);

        if (result != null && result != null) {
            if (result.returnCode.equals("SUCCESS")) {
                if (result.rows != null && result.rows.size() != 0) {
                    totalCount = totalCount + result.rows.size();
                    // Example: a total of 25 with 10 rows back gives totalCount 10, so the state
                    // is LOADING; a total of 8 with 8 rows back gives NOT_DATA.
                    if (totalCount < result.total) {
                        loadMoreEnum = LoadmoreState.LOADING;
                    } else {
                        loadMoreEnum = LoadmoreState.NOT_DATA;
                    }
                    // trailing null slot for the load-more footer
                    result.rows.add(null);
                    model_save = result;
                    ui().setData(result.rows, loadMoreEnum);
                } else {
                    // A successful reply with no rows shows the empty layout instead of the list.
                    ui().closeRefresh();
                    ui().showEmpty();
                }
            } else {
                ui().showHttpError();
                ui().closeRefresh();
            }
        } else {
            ui().showHttpError();
            ui().closeRefresh();
        }

    }

    @Background(BackgroundType.HTTP)
    public void loadNextData() {
        UserHttp user_http = http(UserHttp.class);
        // pageNo advances only after a successful reply, so after a failed request the next
        // attempt asks for the same page again.
        Call<NoticeListModel> call = user_http.pushMessage(CommonHelper.user().getShipmentCode(), pageNo + 1, pageSize);
        NoticeListModel result = httpBody(call);
        if (result != null && result.returnCode.equals("SUCCESS") && result.rows != null) {
            pageNo++;
            // Example: a second page of 10 after 10 rows, with a total of 25, gives 20 and stays
            // LOADING; a third page of 5 reaches 25 and gives NOT_DATA.
            totalCount = totalCount + result.rows.size();
            if (totalCount < result.total) {
                loadMoreEnum = LoadmoreState.LOADING;
            } else {
                loadMoreEnum = LoadmoreState.NOT_DATA;
            }
            model_save = result;
            ui().addNextData(result.rows, loadMoreEnum);
        } else {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
        }
    }

    /**
     * Both intercept hooks stop the refresh spinner while the screen is still attached, then pass
     * the error on to the default handling.
     */
    @Override
    public boolean interceptHttpError(int requestCode, SKYHttpException exception) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptHttpError(requestCode, exception);
    }

    @Override
    public boolean interceptBizError(int requestCode, Throwable throwable) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptBizError(requestCode, throwable);
    }


}
