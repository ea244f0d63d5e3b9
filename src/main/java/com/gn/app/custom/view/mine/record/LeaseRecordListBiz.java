/*
 * Pages the lease-record list for the user's shipment code. Status filters are fixed in initBiz,
 * and a date range comes from the fragment on each call. loadData resets to page 1 and replaces
 * the list; loadNextData asks for pageNo + 1 and appends. Both compare the running totalCount with
 * the server total to choose LOADING or NOT_DATA. refresh reloads through the fragment so that its
 * spinner and current dates are used.
 */
package com.gn.app.custom.view.mine.record;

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

public class LeaseRecordListBiz extends SKYBiz<LeaseRecordListFragment> {

    private int loadMoreEnum;
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalCount = 0;
    private String status = "";
    /**
     * These defaults are overwritten in initBiz before any request is sent.
     */
    private String verificationStatus = "0";
    private String discountStatus = "";

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        // Fixed filter values sent with every request: status "4,5,6", verification "0", discount
        // "1".
        status = "4,5,6";
        verificationStatus = "0";
        discountStatus = "1";
    }

    @Background(BackgroundType.HTTP)
    public void loadData(String start, String end) {
        pageNo = 1;
        totalCount = 0;
        // start and end come from the fragment and are null until the user picks a time. The last
        // argument is always "all".
        Call<LeaseModel> call = http(LeaseHttp.class).getRecordListTest(start, end, CommonHelper.user().getShipmentCode(), status, verificationStatus, discountStatus, pageNo, pageSize, "all");
        LeaseModel mo = httpBody(call);
        if (mo != null && mo != null && mo.returnCode.equals("SUCCESS")) {
            if (mo.list != null && mo.list.size() != 0) {
                totalCount += mo.list.size();
                // With pageSize 10 and a total of 12: page 1 gives 10 < 12, so LOADING; page 2
                // brings the count to 12, so NOT_DATA.
                if (totalCount < (mo.total))   //分页抽象
                {
                    loadMoreEnum = LoadmoreState.LOADING;  // loadMore
                } else {
                    loadMoreEnum = LoadmoreState.NOT_DATA;
                }
                //分页抽象
                mo.list.add(null);
                ui().setData(mo.list, loadMoreEnum);
            } else {
                // The spinner is stopped before the empty layout is shown, since setData, which
                // normally stops it, is not called.
                ui().closeRefresh();
                ui().showEmpty();
            }
        } else {
            ui().showHttpError();
            ui().closeRefresh();
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData(String start, String end) {
        // Asks for the next page, advanced only once it arrives. The same fixed filters are sent
        // again.
        Call<LeaseModel> call = http(LeaseHttp.class).getRecordListTest(start, end, CommonHelper.user().getShipmentCode(), status, verificationStatus, discountStatus, pageNo + 1, pageSize, "all");
        LeaseModel mo = httpBody(call);
        if (mo.returnCode.equals("SUCCESS")) {
            pageNo += 1;
            // Added before the check so the running total includes this page.
            totalCount += mo.list.size();
            if (totalCount < (mo.total))   //分页抽象
            {
                loadMoreEnum = LoadmoreState.LOADING;  // loadMore
            } else {
                loadMoreEnum = LoadmoreState.NOT_DATA;
            }
            ui().addNextData(mo.list, loadMoreEnum);
        } else {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
        }

    }


    @Override
    public boolean interceptHttpError(int position, SKYHttpException ex) {
        // isUI() guards against a fragment that has already been destroyed when the error arrives.
        if (isUI()) ui().closeRefresh();
        return super.interceptHttpError(position, ex);
    }

    @Override
    public boolean interceptBizError(int position, Throwable ex) {
        if (isUI()) ui().closeRefresh();
        return super.interceptBizError(position, ex);
    }


    /**
     * Goes through the fragment's load, so the content view and spinner are reset and the
     * fragment's current dates are used.
     */
    public void refresh() {
        ui().load();
    }


}
