/*
 * Pages through records from UserHttp.ruzhu for the current user's shipment code with the fixed
 * role "owner", and hands them to RuzhuActivity. The requests run on the HTTP background thread.
 * loadData starts again at page 1 and replaces the list, while loadNextData asks for the page
 * after pageNo and appends it. The running totalCount, compared with the response's total, picks
 * the load-more footer state. Both error hooks stop the refresh spinner before the base class
 * handles the error.
 */
package com.gn.app.custom.view.mine.ruzhu;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.RuzhuModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class RuzhuBiz extends SKYBiz<RuzhuActivity> {

    /**
     * Last page that loaded successfully; loadNextData always requests pageNo + 1.
     */
    private int pageNo = 1;

    private int pageSize = 10;
    private int loadMoreEnum;
    /**
     * Rows received since the last loadData, compared with mo.total to choose LOADING or NOT_DATA.
     */
    private int totalCount =0;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
       // Both counters are reset here so a pull-to-refresh counts from zero instead of adding to
       // the previous run.
       pageNo=1;
        totalCount=0;
        Call<RuzhuModel> call=http(UserHttp.class).ruzhu(pageNo,pageSize, CommonHelper.user().getShipmentCode(),"owner");
        RuzhuModel mo = httpBody(call);
        // A null body short-circuits into this branch before returnCode is read; any code other
        // than "SUCCESS" also shows the HTTP error view.
        if (mo==null&&mo==null||!mo.returnCode.equals("SUCCESS")){
            ui().showHttpError();
            ui().closeRefresh();
            return;
        }
        if (null==mo.rows||0==mo.rows.size()){
            ui().closeRefresh();
            ui().showEmpty();
            return;
        }
        // Example: total 25, page size 10: after page 1 totalCount is 10 < 25, so LOADING; after
        // pages 2 and 3 it reaches 25, so NOT_DATA.
        totalCount+=mo.rows.size();
        // 0: more pages available, 1: no more data
        if(totalCount < mo.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        }else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        // Adds a trailing null entry after the real rows before the list goes to the UI.
        mo.rows.add(null);
        ui().setData(mo.rows,loadMoreEnum);
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData(){
        Call<RuzhuModel> call=http(UserHttp.class).ruzhu(pageNo + 1,pageSize,CommonHelper.user().getShipmentCode(),"owner");
        RuzhuModel mo = httpBody(call);
        if (!mo.returnCode.equals("SUCCESS")){
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return;
        }
        // pageNo moves forward only after a successful response, so a failed page is requested
        // again on the next attempt.
        pageNo++;
        totalCount += mo.rows.size();
        if(totalCount < mo.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        }else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }

        ui().addNextData(mo.rows,loadMoreEnum);
    }

    @Override
    public boolean interceptHttpError(int errorCode, SKYHttpException exception) {
        // Stops the refresh spinner on HTTP failures when a UI is attached, then returns whatever
        // the base handler decides.
        if(isUI()){
            ui().closeRefresh();
        }
        return super.interceptHttpError(errorCode, exception);
    }
    @Override
    public boolean interceptBizError(int errorCode, Throwable exception) {
        if(isUI()){
            ui().closeRefresh();
        }
        return super.interceptBizError(errorCode, exception);
    }
}
