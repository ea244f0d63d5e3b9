/*
 * Fetches pages of earnings entries for the current shipment code and a given month from
 * ReturnHttp.getxiankuangList, passing a fixed "0", and delivers them to XianKuangFragment. The
 * first page also sends the response's obj to the fragment as its total. loadData resets paging
 * and replaces the list. loadNextData asks for pageNo + 1 and appends it. The month is passed on
 * each call, not stored, so the caller must send the same month for every page of one list. Errors
 * stop the refresh spinner before base handling.
 */
package com.gn.app.custom.view.mine.xiankuang;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.ReturnHttp;
import com.gn.app.custom.model.XianModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class XianKuangListBiz extends SKYBiz<XianKuangFragment> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }

    private int pageNo = 1;
    private int pageSize = 10;
    private int loadMoreEnum;
    private int totalCount =0;
    private String status="";


    @Background(BackgroundType.HTTP)
    public void loadData(String time) {
       // The reset ties paging to a single month: a new month always starts over from page 1 and a
       // count of 0.
       pageNo=1;
       totalCount=0;
        Call<XianModel> call=http(ReturnHttp.class).getxiankuangList(CommonHelper.user().getShipmentCode(),time,"0",pageNo,pageSize);
        XianModel mo= httpBody(call);
        // A null body short-circuits here before returnCode is read; a non-"SUCCESS" code also
        // shows the error view.
        if (mo==null&&mo==null||!mo.returnCode.equals("SUCCESS")){
            ui().showHttpError();
            ui().closeRefresh();
            return;
        }
        if (null==mo.list||0==mo.list.size()){
            ui().closeRefresh();
            ui().showEmpty();
            return;
        }
        // Example: total 23, page size 10: 10 then 20 stay below 23 (LOADING); the third page
        // brings 23 (NOT_DATA).
        totalCount+=mo.list.size();
        // 0: more pages available, 1: no more data
        if(totalCount < mo.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        }else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        // The trailing null entry is what XianKuangFragment.addNextData inserts in front of.
        mo.list.add(null);
        ui().setData(mo.list,loadMoreEnum);
        // The total is shown only after the first page loads; next pages leave it unchanged.
        ui().showTotal(mo.obj);
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData(String time){
        Call<XianModel> call=http(ReturnHttp.class).getxiankuangList(CommonHelper.user().getShipmentCode(),time,"0",pageNo + 1,pageSize);
        XianModel mo = httpBody(call);
        if (!mo.returnCode.equals("SUCCESS")){
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return;
        }
        // Only a successful response advances the page, so a failure retries the same page next
        // time.
        pageNo++;
        totalCount += mo.list.size();
        if(totalCount < mo.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        }else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        ui().addNextData(mo.list,loadMoreEnum);
    }

    @Override
    public boolean interceptHttpError(int errorCode, SKYHttpException exception) {
        // Ends the refresh animation on HTTP errors while a UI is attached, then lets the base
        // handler decide.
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
