/*
 * Loads a list page by page for MyReleaseActivity through newsDirectList, keyed by the current
 * user's shipment code with an empty last argument. loadData resets pageNo and totalCount, fetches
 * page 1 and hands the rows to the screen. loadNextData advances pageNo and appends the following
 * page, so it relies on the state loadData set. Both compare the running row count with the
 * server's total to pick the load-more state, and failures stop the refresh spinner through the
 * intercept overrides.
 */
package com.gn.app.custom.view.mine.DirectInformation;

import android.app.Activity;
import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.MyReleaseModel;
import com.umeng.socialize.UMShareListener;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class MyReleaseBiz extends SKYBiz<MyReleaseActivity> {

    /**
     * pageNo tracks the page last requested, and totalCount sums the real rows received since the
     * last loadData.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalCount = 0;
    private int loadMoreEnum;
    private UMShareListener umShareListener;

    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);
    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
        this.pageNo = 1;
        this.totalCount = 0;
        Call<MyReleaseModel> model = http(UserHttp.class).newsDirectList(CommonHelper.user().getShipmentCode(),pageNo, pageSize,"");
        MyReleaseModel modelLists = httpBody(model);
        if (modelLists!=null){
            if (modelLists != null) {
                if (modelLists.returnCode.equals("SUCCESS")) {
                    if (modelLists.rows == null || modelLists.rows.size() == 0) {
                        ui().closeRefresh();
                        ui().showEmpty();
                        return;
                    } else {
                        totalCount += modelLists.rows.size();
                        // For example, with total 30 and pageSize 10, after page 1 the count is 10
                        // < 30, so LOADING; after page 3, 30 is not less than 30, so NOT_DATA.
                        if (totalCount < modelLists.total) {
                            loadMoreEnum = LoadmoreState.LOADING;
                        } else {
                            loadMoreEnum = LoadmoreState.NOT_DATA;
                        }
                        // Added after counting, so it never enters totalCount; the screen inserts
                        // later pages before it.
                        modelLists.rows.add(null);
                        ui().setData(modelLists.rows, loadMoreEnum);
                        return;
                    }
                }
            }
        }
        // Reached when the body is null or returnCode is not SUCCESS.
        ui().showHttpError();
        ui().closeRefresh();
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData() {
        // pageNo is incremented before the request, so the page requested is the incremented
        // value.
        pageNo++;
        Call<MyReleaseModel> model = http(UserHttp.class).newsDirectList(CommonHelper.user().getShipmentCode(),pageNo, pageSize,"");

        MyReleaseModel modelLists = httpBody(model);
        if (!modelLists.returnCode.equals("SUCCESS")) {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return;
        }
        totalCount += modelLists.rows.size();
        if (totalCount < modelLists.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        } else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        ui().addNextData(modelLists.rows, loadMoreEnum);
    }

    /**
     * The Activity argument is not used; the screen's own show opens the share board.
     */
    @Background(BackgroundType.HTTP)
    public void show(Activity mainActivity) {
        ui().show();
    }

    @Override
    public boolean interceptHttpError(int requestId, SKYHttpException ex) {
        // isUI guards against a screen that is no longer attached.
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptHttpError(requestId, ex);
    }

    @Override
    public boolean interceptBizError(int bizId, Throwable ex) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptBizError(bizId, ex);
    }
}
