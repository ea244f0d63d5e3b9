/*
 * Loads a paged list for InformationListActivity through the newsDirectList request, passing an
 * empty first argument and "1" as the last in both calls. loadData resets paging and fetches page
 * 1, and loadNextData fetches pageNo + 1 and appends it. The two share pageNo and totalCount, so
 * loadNextData only gives meaningful counts after a loadData. Each response sets a load-more state
 * by comparing totalCount with the server's total, and both intercept overrides stop the refresh
 * spinner when a request or biz call fails.
 */
package com.gn.app.custom.view.mine.DirectInformation;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.MyReleaseModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class InformationListBiz extends SKYBiz<InformationListActivity> {
    /**
     * pageNo is the last page fetched successfully, and totalCount counts the real rows received
     * since the last loadData.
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
        Call<MyReleaseModel> model = http(UserHttp.class).newsDirectList("", pageNo, pageSize, "1");
        MyReleaseModel modelLists=httpBody(model);
        if (modelLists!=null){
            if (modelLists!=null){
                if (modelLists.returnCode.equals("SUCCESS")){
                    if (modelLists.rows == null || modelLists.rows.size() == 0) {
                        ui().closeRefresh();
                        ui().showEmpty();
                        return;
                    } else {
                        totalCount += modelLists.rows.size();
                        // For example, with total 25 and pageSize 10 the first page gives 10 < 25,
                        // so the state is LOADING.
                        if (totalCount < modelLists.total) {
                            loadMoreEnum = LoadmoreState.LOADING;
                        } else {
                            loadMoreEnum = LoadmoreState.NOT_DATA;
                        }
                        // The trailing null is appended after counting, so it never enters
                        // totalCount; the screen's addNextData inserts later pages before this
                        // last slot.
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
        Call<MyReleaseModel> model = http(UserHttp.class).newsDirectList("",pageNo + 1,pageSize,"1");
        MyReleaseModel modelLists=httpBody(model);
        if (modelLists == null || !modelLists.returnCode.equals("SUCCESS")) {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return;
        }
        // pageNo advances only after a successful response, so a failed load-more asks for the
        // same page again next time.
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
        // isUI guards the call in case the screen is no longer attached.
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
