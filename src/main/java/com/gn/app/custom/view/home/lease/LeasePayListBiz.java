/*
 * Loads the pages of lease payment records for one tab of the lease payment screen and pushes them
 * to its fragment. initBiz turns the tab's status argument into two request filters. loadData
 * restarts at page 1 and replaces the list, while loadNextData fetches the page after pageNo and
 * appends it. Both add each page's size to totalCount and compare it with the reply's total to
 * tell the fragment whether more pages remain.
 */
package com.gn.app.custom.view.home.lease;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.model.LeaseModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class LeasePayListBiz extends SKYBiz<LeasePayListFragment> {

    /*
    ================================================================================================================
    =本地变量/参数(Local Variables/Params)
    ================================================================================================================*/

    private int loadMoreEnum;//0是hasMore 1是NoMore
    /**
     * Last page received. Numbering starts at 1, and pageSize rows are asked for per page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Rows received since the last loadData. It is compared with the reply's total.
     */
    private int totalCount = 0;
    private String status = "";
    private String verificationStatus = "0";

    /*
    ================================================================================================================
    =重写父类方法(OverRide SuperClass Method)
    ================================================================================================================*/
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        // Without a Bundle both filters keep their defaults: an empty status and verification "0".
        if(bundle!=null){
            status = bundle.getString("status");
            // Tab "0" asks for statuses 1 and 4 with verification status 0. Every other value asks
            // for statuses 2, 3 and 4 with verification status 1.
            if(status.equals("0")){//待确认
                status = "1,4";
                verificationStatus = "0";
            }else{
                status = "2,3,4";
                verificationStatus = "1";
            }
        }
    }

    /*
    ================================================================================================================
    =后台线程(Background)
    ================================================================================================================*/
    @Background(BackgroundType.HTTP)
    public void loadData(){
        //请求列表数据
        pageNo = 1;
        // Counting restarts here, so a pull-to-refresh after several pages begins again from page
        // 1.
        totalCount = 0;
        Call<LeaseModel> call = http(LeaseHttp.class).getRecordList(CommonHelper.user().getShipmentCode(),status,verificationStatus,"",pageNo,pageSize,"all");
        LeaseModel mo = httpBody(call);
        if (mo == null || mo == null || !mo.returnCode.equals("SUCCESS")) {
            ui().showHttpError();
            ui().closeRefresh();
            return;
        } else {
            // An empty first page shows the empty layout instead of a list.
            if (mo.list == null || mo.list.size() == 0) {
                ui().closeRefresh();
                ui().showEmpty();
                return;
            }
            totalCount += mo.list.size();
            // Example: with a total of 25 and a first page of 10, 10 < 25 holds, so the footer is
            // set to keep loading.
            if (totalCount < mo.total) {
                loadMoreEnum = LoadmoreState.LOADING;
            } else {
                loadMoreEnum = LoadmoreState.NOT_DATA;
            }
            // The trailing null row is the load-more footer. The fragment's addNextData inserts
            // each new page just before it.
            mo.list.add(null);
            ui().setData(mo.list, loadMoreEnum);
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData(){
        //请求列表下一页数据
        // The next page is asked for; pageNo advances only when it arrives.
        Call<LeaseModel> call = http(LeaseHttp.class).getRecordList(CommonHelper.user().getShipmentCode(),status,verificationStatus,"",pageNo + 1,pageSize,"all");
        LeaseModel mo = httpBody(call);
        // On failure pageNo is unchanged, so the next scroll to the bottom asks for the same page
        // again.
        if (mo == null || !mo.returnCode.equals("SUCCESS")) {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return;
        } else {
            pageNo++;
            totalCount += mo.list.size();
            // Continuing the example, pages of 10 and 5 bring totalCount to 20 and then 25. Since
            // 25 < 25 is false, the footer switches to no more data.
            if (totalCount < mo.total) {
                loadMoreEnum = LoadmoreState.LOADING;
            } else {
                loadMoreEnum = LoadmoreState.NOT_DATA;
            }
            ui().addNextData(mo.list, loadMoreEnum);
        }
    }

    /*
    ================================================================================================================
    =重写父类方法(OverRide SuperClass Method)
    ================================================================================================================*/
    @Override
    public boolean interceptHttpError(int from, SKYHttpException e) {
        // The spinner is stopped only when isUI() reports a UI; the base class then decides how
        // the error is handled.
        if (isUI()) ui().closeRefresh();
        return super.interceptHttpError(from, e);
    }

    @Override
    public boolean interceptBizError(int from, Throwable e) {
        // Same as the HTTP case, for errors thrown by the business code.
        if (isUI()) ui().closeRefresh();
        return super.interceptBizError(from, e);
    }
}
