/*
 * Loads pages of tray-type earnings entries for the current user's shipment code from
 * ReturnHttp.getshouyiList and pushes them into ShouYiFragment. loadData resets to page 1 and
 * replaces the list. loadNextData fetches pageNo + 1 and appends it. The running totalCount,
 * checked against the response's total, keeps the footer in LOADING or moves it to NOT_DATA. HTTP
 * and business errors stop the refresh spinner before the base class handles them.
 */
package com.gn.app.custom.view.mine.xiankuang;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.ReturnHttp;
import com.gn.app.custom.model.ShouYiModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class ShouYiListBiz extends SKYBiz<ShouYiFragment>  {

    private int pageNo = 1;
    private int pageSize = 10;
    private int loadMoreEnum;
    private int totalCount =0;
    private String status="";

    @Background(BackgroundType.HTTP)
    public void loadData() {
        pageNo=1;
        totalCount=0;
        Call<ShouYiModel> call=http(ReturnHttp.class).getshouyiList(CommonHelper.user().getShipmentCode(),pageNo,pageSize);
        ShouYiModel mo= httpBody(call);
        // A null body takes this branch before returnCode is read, as does any returnCode other
        // than "SUCCESS".
        if (mo==null&&mo==null||!mo.returnCode.equals("SUCCESS")){
            ui().showHttpError();
            ui().closeRefresh();
            return;
        }
        // A missing or empty tray-type map on the first page shows the empty view instead of the
        // list.
        if (null==mo.getObj().getTrayTypeMap()|| 0==mo.getObj().getTrayTypeMap().size()){
            ui().closeRefresh();
            ui().showEmpty();
            return;
        }
        // Example: total 12, page size 10: page 1 makes totalCount 10 < 12 (LOADING); page 2 adds
        // 2, reaching 12 (NOT_DATA).
        totalCount+=mo.getObj().getTrayTypeMap().size();
        // 0: more pages available, 1: no more data
        if(totalCount < mo.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        }else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }

        // The trailing null entry lets ShouYiFragment.addNextData insert later pages at
        // getItemCount()-1, ahead of it.
        mo.getObj().getTrayTypeMap().add(null);
        ui().setData(mo.getObj().getTrayTypeMap(),loadMoreEnum);
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData(){
        Call<ShouYiModel> call=http(ReturnHttp.class).getshouyiList(CommonHelper.user().getShipmentCode(),pageNo + 1,pageSize);
        ShouYiModel mo = httpBody(call);
        if (!mo.returnCode.equals("SUCCESS")){
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return;
        }
        // Advances only after success, so a failed next page is retried with the same page number.
        pageNo++;
        totalCount += mo.getObj().getTrayTypeMap().size();
        if(totalCount < mo.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        }else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }

        ui().addNextData(mo.getObj().getTrayTypeMap(),loadMoreEnum);
    }

    @Override
    public boolean interceptHttpError(int errorCode, SKYHttpException exception) {
        // Ends the refresh animation on any HTTP error while a UI is attached.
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
