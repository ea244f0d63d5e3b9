/*
 * Loads the current user's evaluations from shipAppraise, ten per page, and feeds them to
 * EvaluationActivity. loadData resets to page 1 and replaces the list. loadNextData asks for
 * pageNo + 1 and appends. totalCount adds up the rows received and is compared with the server's
 * total to pick LOADING or NOT_DATA. Errors from the HTTP call or the business code close the
 * refresh spinner if the screen still exists.
 */
package com.gn.app.custom.view.mine.evaluation;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.EvaluationModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

/**
 * 评价
 */

public class EvaluationBiz extends SKYBiz<EvaluationActivity> {
    /**
     * The last page loaded successfully. It is reset to 1 by loadData and raised only after a
     * successful next-page load.
     */
    private int pageNo = 1;
    private int pageSize = 10;


    private int totalCount = 0;  //已加载的数据数量
    /**
     * The footer state sent with each batch, either LOADING or NOT_DATA.
     */
    private int loadMoreEnum;


    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }


    /**
     * 加载数据
     */
    @Background(BackgroundType.HTTP)
    public void loadData() {
        // A refresh always starts again from page 1 with nothing counted, so the list is rebuilt
        // rather than added to.
        pageNo = 1;
        totalCount = 0;

        Call<EvaluationModel> call = http(UserHttp.class).shipAppraise(pageNo, pageSize, CommonHelper.user().getShipmentCode());
        EvaluationModel eModel = httpBody(call);

        if (eModel == null) {
            ui().showHttpError();
            ui().closeRefresh();
            return;
        }

        if (eModel != null) {
            if (eModel.returnCode.equals("SUCCESS")) {
                if (eModel.rows != null && eModel.rows.size() != 0) {
                    // For example, if total is 23 and page 1 returns 10 rows, then 10 < 23 and the
                    // state is LOADING. If total is 7, then 7 rows means NOT_DATA.
                    totalCount = totalCount + eModel.rows.size();
                    //判断是否超出数据的总数量
                    if (totalCount < eModel.total) {
                        loadMoreEnum = LoadmoreState.LOADING;
                    } else {
                        loadMoreEnum = LoadmoreState.NOT_DATA;
                    }
                    // The appended null takes the footer slot. addNextData inserts before it, and
                    // LoadMoreUtils sets its state.
                    eModel.rows.add(null);
                    ui().setData(eModel.rows, loadMoreEnum);
                } else {
                    ui().closeRefresh();
                    ui().showEmpty();
                }
            } else {
                ui().showHttpError();
                ui().closeRefresh();
            }
        }
    }




    @Background(BackgroundType.HTTP)
    public void loadNextData() {
        // The page after pageNo is asked for, and pageNo advances only on success, so the first
        // call asks for page 2.
        Call<EvaluationModel> call = http(UserHttp.class).shipAppraise(pageNo + 1, pageSize, CommonHelper.user().getShipmentCode());
        EvaluationModel eModel = httpBody(call);
        // A null body or a code other than "SUCCESS" leaves pageNo and totalCount unchanged, so
        // the next scroll asks for the same page again.
        if (eModel == null || !eModel.returnCode.equals("SUCCESS")) {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return;
        }
        pageNo++; //执行次数从2开始

        // Continuing the example with total 23: page 2 brings the count to 20 (LOADING), and page
        // 3 adds 3 to reach 23, which is not below 23, so the state becomes NOT_DATA.
        totalCount = totalCount + eModel.rows.size();
        //判断是否超出数据的总数量
        if (totalCount < eModel.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        } else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        ui().addNextData(eModel.rows, loadMoreEnum);//添加下一页的数据
    }


    /**
     * 请求异常后
     */
    @Override
    public boolean interceptHttpError(int type, SKYHttpException httpException) {
        if (isUI()) {//因为异常后有可能被释放，所以进行判断一下
            ui().closeRefresh();
        }
        // Only the spinner is closed here. The result of the base class decides how the error is
        // handled after that.
        return super.interceptHttpError(type, httpException);
    }

    /**
     * 执行业务出现异常
     */
    @Override
    public boolean interceptBizError(int type, Throwable bizException) {
        if (isUI()) {//因为异常后有可能被释放，所以进行判断一下
            ui().closeRefresh();
        }
        return super.interceptBizError(type, bizException);
    }


}
