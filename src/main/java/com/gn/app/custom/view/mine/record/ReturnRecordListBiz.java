/*
 * Pages through return records for the current user's shipment code, filtered by a "status" string
 * from the arguments. loadData restarts at page 1 and replaces the list, while loadNextData
 * fetches pageNo + 1 and appends to it. Both compare a running totalCount against the server's
 * total to decide whether more can load, then hand the rows and that state to
 * ReturnRecordListFragment. The error interceptors stop the refresh spinner whenever a UI is
 * attached.
 */
package com.gn.app.custom.view.mine.record;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.ReturnHttp;
import com.gn.app.custom.model.ReturnBean;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class ReturnRecordListBiz extends SKYBiz<ReturnRecordListFragment> {

    /**
     * LoadmoreState sent to the fragment with each batch: LOADING while rows remain, NOT_DATA once
     * totalCount reaches the reported total.
     */
    private int loadMoreEnum;
    private int pageNo=1;
    private int pageSize=10;
    private int totalCount=0;
    /**
     * Stays "" when no bundle arrives, and becomes null if the bundle lacks "status"; either value
     * is still sent with the request.
     */
    private String status="";

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);

        if(bundle!=null){
            status=bundle.getString("status");
        }

    }

    @Background(BackgroundType.HTTP)
    public void loadData() {

        // A refresh resets the count so rows already counted while scrolling down are not counted
        // again.
        pageNo = 1;
        totalCount = 0;

        Call<ReturnBean> listCall=http(ReturnHttp.class).getRecordList(CommonHelper.user().getShipmentCode(),status,pageNo,pageSize);

        ReturnBean model=httpBody(listCall);

        if(model!=null && model !=null && model.getReturnCode().equals("SUCCESS")){
            if(model.getList()==null || model.getList().size()==0){
                ui().closeRefresh();
                ui().showEmpty();
            }else{
                // Example with a total of 25 and pageSize 10: this page brings totalCount to 10,
                // which is below 25, so LOADING; later pages bring it to 20 and then 25, which
                // gives NOT_DATA.
                totalCount += model.getList().size();
                if (totalCount < model.getTotal()) {
                    loadMoreEnum = LoadmoreState.LOADING;
                } else {
                    loadMoreEnum = LoadmoreState.NOT_DATA;
                }

                // A null entry is appended after the rows; the fragment's addNextData inserts at
                // getItemCount() - 1, so each new page lands in front of this last slot.
                model.getList().add(null);
                ui().setData(model.getList(), loadMoreEnum);
            }
        }else{
            // Reached both for a null body and for any returnCode other than "SUCCESS".
            ui().showHttpError();
            ui().closeRefresh();

        }
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData() {

        // Each call asks for the following page, and pageNo advances only once it arrives.
        // totalCount keeps growing until loadData resets it.
        Call<ReturnBean> listCall=http(ReturnHttp.class).getRecordList(CommonHelper.user().getShipmentCode(),status,pageNo + 1,pageSize);
        ReturnBean model=httpBody(listCall);
        if(model.getReturnCode().equals("SUCCESS")){
            pageNo++;
            totalCount +=model.getList().size();
            if (totalCount < model.getTotal()) {
                loadMoreEnum = LoadmoreState.LOADING;
            } else {
                loadMoreEnum = LoadmoreState.NOT_DATA;
            }

            ui().addNextData(model.getList(), loadMoreEnum);

        }else{
            // A failed page leaves pageNo unchanged, so the next scroll to the bottom asks for the
            // same page again.
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
        }
    }

    @Override
    public boolean interceptHttpError(int flag, SKYHttpException e) {
        // isUI guards against the fragment being gone when the failure arrives; the error still
        // goes on to SKYBiz's default handling.
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptHttpError(flag, e);
    }

    @Override
    public boolean interceptBizError(int flag, Throwable e) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptBizError(flag, e);
    }
}
