/*
 * Fetches a list page by page for MyCollectListActivity, keyed by the shipment code of the current
 * user. loadData resets pageNo and totalCount and loads page 1, while loadNextData requests pageNo
 * + 1 and appends it, so it depends on the state the previous loadData left. Each response
 * compares the running row count with the server's total to tell the screen whether more pages
 * exist. Request or biz failures stop the refresh spinner through the two intercept overrides.
 */
package com.gn.app.custom.view.mine.DirectInformation;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.MyCollectModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class MyCollectListBiz extends SKYBiz<MyCollectListActivity> {

    /**
     * pageNo is the last page loaded successfully, and totalCount sums the rows received without
     * the trailing null placeholder.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalCount = 0;
    private int loadMoreEnum;

    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);
    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
        this.pageNo = 1;
        this.totalCount = 0;
        Call<MyCollectModel> model = http(UserHttp.class).newsCollect(CommonHelper.user().getShipmentCode(),pageNo, pageSize);
        MyCollectModel modelLists = httpBody(model);
        if (modelLists!=null){
            if (modelLists != null) {
                if (modelLists.returnCode.equals("SUCCESS")) {
                    if (modelLists.rows == null || modelLists.rows.size() == 0) {
                        ui().closeRefresh();
                        ui().showEmpty();
                        return;
                    } else {
                        totalCount += modelLists.rows.size();
                        // For example, with total 12 and pageSize 10, page 1 gives 10 < 12
                        // (LOADING), and page 2 adds 2 to reach 12 (NOT_DATA).
                        if (totalCount < modelLists.total) {
                            loadMoreEnum = LoadmoreState.LOADING;
                        } else {
                            loadMoreEnum = LoadmoreState.NOT_DATA;
                        }
                        // Appended after counting, so the screen always gets one extra last item,
                        // which addNextData keeps at the end.
                        modelLists.rows.add(null);
                        ui().setData(modelLists.rows, loadMoreEnum);
                        return;
                    }
                }
            }
        }
        // A null body or a returnCode other than SUCCESS ends here.
        ui().showHttpError();
        ui().closeRefresh();
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData() {
        Call<MyCollectModel> model = http(UserHttp.class).newsCollect(CommonHelper.user().getShipmentCode(),pageNo + 1, pageSize);
        MyCollectModel modelLists = httpBody(model);
        if (modelLists == null || !modelLists.returnCode.equals("SUCCESS")) {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return;
        }
        // Advanced only after a successful response, so a failed load-more asks for the same page
        // again.
        pageNo++;
        totalCount += modelLists.rows.size();
        if (totalCount < modelLists.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        } else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        ui().addNextData(modelLists.rows, loadMoreEnum);
    }


    @Override
    public boolean interceptHttpError(int requestId, SKYHttpException ex) {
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
