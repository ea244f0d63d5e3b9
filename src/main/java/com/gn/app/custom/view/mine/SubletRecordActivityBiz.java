/*
 * Fetches the logged-in user's sublease records ten at a time for SubletRecordActivity and tells
 * the list whether more pages remain. loadData restarts at page 1 and replaces the list, while
 * loadNextData asks for pageNo + 1 and appends to it. Both add the page's size to totalCount and
 * compare it with the server's total to pick a LoadmoreState. cancelSublease cancels one record
 * and asks the screen to load again on success. The two error hooks close the refresh indicator
 * before handing the error to the base class.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.LeaseModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class SubletRecordActivityBiz extends SKYBiz<SubletRecordActivity> {

    private int pageNo = 1;
    private int pageSize = 10;
    private int totalCount = 0;
    /**
     * Holds the LoadmoreState value last chosen, which is passed to the screen together with each
     * page.
     */
    private int loadMoreEnum;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        ui().load();
    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
        // Both counters restart so that a refresh does not add onto the pages counted before it.
        pageNo = 1;
        totalCount = 0;
        Call<LeaseModel> call = http(LeaseHttp.class).subleaseList(
                CommonHelper.user().getUserCode(),pageNo,pageSize
        );
        LeaseModel mo = httpBody(call);
        if(mo!=null && mo.returnCode.equals("SUCCESS")){
            if(mo.list!=null && mo.list.size()!=0){
                totalCount = totalCount + mo.list.size();
                // Example: with a total of 25 and pages of 10, the count goes to 10 and then 20,
                // both LOADING, and reaches 25 after page 3, which gives NOT_DATA.
                if(totalCount < mo.total){
                    loadMoreEnum = LoadmoreState.LOADING;
                }else{
                    loadMoreEnum = LoadmoreState.NOT_DATA;
                }
                // The null entry is appended after counting, so it never adds to totalCount; it
                // reaches setData as the last list item.
                mo.list.add(null);
                ui().setData(mo.list,loadMoreEnum);
            }else{
                ui().closeRefresh();
                ui().showEmpty();
            }
        }else{
            ui().showHttpError();
            ui().closeRefresh();
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData(){
        // The page after pageNo is asked for, and pageNo moves forward only on success, so the
        // first call here fetches page 2.
        Call<LeaseModel> call = http(LeaseHttp.class).subleaseList(
                CommonHelper.user().getUserCode(),pageNo + 1,pageSize
        );
        LeaseModel mo = httpBody(call);
        if(mo!=null && mo.returnCode.equals("SUCCESS")){
            pageNo = pageNo + 1;
            totalCount = totalCount + mo.list.size();
            if(totalCount < mo.total){
                loadMoreEnum = LoadmoreState.LOADING;
            }else{
                loadMoreEnum = LoadmoreState.NOT_DATA;
            }
            ui().addNextData(mo.list,loadMoreEnum);
        }else{
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
        }

    }

    @Override
    public boolean interceptHttpError(int interceptor, SKYHttpException e) {
        // isUI() covers the case where the screen has gone away before the failed request
        // returned.
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptHttpError(interceptor, e);
    }

    @Override
    public boolean interceptBizError(int method, Throwable throwable) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptBizError(method, throwable);
    }

    @Background(BackgroundType.HTTP)
    public void cancelSublease(String subleaseCode){
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<BaseModel> call = http(LeaseHttp.class).cancelSublease(
                CommonHelper.user().getUserCode(),subleaseCode
        );
        BaseModel mo = httpBody(call);
        // The dialog closes before the null check, so it is dismissed even when no body came back.
        CommonHelper.display(IDialogDisplay.class).close();
        if (mo == null) {
            return;
        }
        CommonHelper.toast().show(mo.message);
        if(mo.returnCode.equals("SUCCESS")){
            ui().load();
        }
    }

}
