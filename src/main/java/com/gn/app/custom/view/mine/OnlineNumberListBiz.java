/*
 * Loads rental records for one type code page by page and hands them to OnlineNumberListActivity.
 * loadData fetches page 1 and resets the counters, while loadNextData fetches pageNo + 1. Both
 * compare the running row count totalCount with the server's total to choose LOADING or NOT_DATA.
 * getFree asks for the fees of one record by tray code and writes them into that item. The error
 * hooks stop the refresh spinner while a UI is attached.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.model.FreeModel;
import com.gn.app.custom.model.OnlineNumberModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class OnlineNumberListBiz  extends SKYBiz<OnlineNumberListActivity>{

    private int pageNo = 1;
    private int pageSize = 10;
    private String typeCode;
    /**
     * Real rows received since the last loadData; the null row added to page one is not counted.
     */
    private int totalCount ;
    // 0: more pages available, 1: all loaded
    private int loadMoreEnum;
    private OnlineNumberModel model_save;

    @Override
    protected void initBiz(Bundle bundle) {
        typeCode = bundle.getString("typeCode");
        super.initBiz(bundle);
    }

    /**
     * A null body or a returnCode other than SUCCESS shows the error view. An empty or missing
     * rows list shows the empty view instead.
     */
    @Background(BackgroundType.HTTP)
    public void loadData() {
        pageNo = 1;
        totalCount = 0;
        Call<OnlineNumberModel> call = http(LeaseHttp.class).detailList(CommonHelper.user().getShipmentCode(),"1",pageNo,pageSize,"judge",typeCode,"3");
        OnlineNumberModel mo = httpBody(call);
        if(mo == null ||mo==null|| !mo.returnCode.equals("SUCCESS")) {
            ui().showHttpError();
            ui().closeRefresh();
        } else {
            if (mo.rows == null || mo.rows.size() == 0) {
                ui().closeRefresh();
                ui().showEmpty();
            } else {
                // Example: total 25 and a first page of 10 rows gives totalCount 10 < 25, so
                // LOADING. Total 8 with 8 rows gives NOT_DATA.
                totalCount = totalCount+mo.rows.size();
                if(totalCount < mo.total) {
                    loadMoreEnum = LoadmoreState.LOADING;
                } else {
                    loadMoreEnum = LoadmoreState.NOT_DATA;
                }
                // Added after totalCount is computed, so the extra null item is not counted; the
                // activity inserts later pages before it.
                mo.rows.add(null);
                model_save = mo;
                ui().setData(mo.rows,loadMoreEnum);
            }
        }

    }

    @Background(BackgroundType.HTTP)
    public void loadNextData(){
        // The next page is asked for, and pageNo moves forward only once it has arrived. Only
        // loadData sets it back to 1.
        Call<OnlineNumberModel> call = http(LeaseHttp.class).detailList(CommonHelper.user().getShipmentCode(),"1",pageNo + 1,pageSize,"judge",typeCode,"3");
        OnlineNumberModel mo = httpBody(call);
        if (mo == null || !mo.returnCode.equals("SUCCESS")) {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
        } else {
            // Example with total 25 and pages of 10: after loadData pageNo is 1, so this asks for
            // 2. Then totalCount is 20 < 25 and the state is LOADING. The next call asks for 3,
            // reaches 25, and sets NOT_DATA.
            pageNo++;
            totalCount = totalCount+mo.rows.size();
            if(totalCount < mo.total) {
                loadMoreEnum = LoadmoreState.LOADING;
            } else {
                loadMoreEnum = LoadmoreState.NOT_DATA;
            }
            model_save = mo;
            ui().addNextData(mo.rows,loadMoreEnum);
        }
    }

    /**
     * Both interceptors stop the spinner only when isUI() reports a UI. The return value comes
     * from the framework's default handling.
     */
    @Override
    public boolean interceptHttpError(int interceptor, SKYHttpException sKYHttpException) {
        if(isUI()) {
            ui().closeRefresh();
        }
        return super.interceptHttpError(interceptor, sKYHttpException);
    }

    @Override
    public boolean interceptBizError(int interceptor, Throwable sKYBizException) {
        if(isUI()) {
            ui().closeRefresh();
        }
        return super.interceptBizError(interceptor, sKYBizException);
    }
    /**
     * Shows a loading dialog around the fee request and closes it before reading the result; a
     * null body returns silently. The server message is shown either way. On SUCCESS, delayPrice
     * and returnPrice are written into the passed item and the activity redraws all rows.
     */
    @Background(BackgroundType.HTTP)
    public void getFree(OnlineNumberModel.OnlineNumberInfo model){
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<FreeModel> call = http(LeaseHttp.class).countRecoverFeeByTrayCode(model.tray_code);
        FreeModel mo = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        if (mo == null) {
            return;
        }
        CommonHelper.toast().show(mo.message);
        if(mo.returnCode.equals("SUCCESS")){
            model.delayPrice = mo.obj.delayPrice;
            model.returnPrice = mo.obj.returnPrice;
            ui().notidata();
        }

    }
}
