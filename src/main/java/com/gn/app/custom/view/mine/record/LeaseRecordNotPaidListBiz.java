/*
 * Fetches lease records in pages of 10 for the fragment, filtered by a date range, the current
 * user's shipment code and fixed status filters set in initBiz. loadData starts again from page 1
 * and replaces the list, while loadNextData asks for the page after pageNo and appends it. pageNo
 * and totalCount are shared by both, so a refresh must go through loadData before later pages are
 * asked for. Each successful load tells the fragment whether more pages remain.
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

public class LeaseRecordNotPaidListBiz extends SKYBiz<LeaseRecordNotPaidListFragment> {
    /**
     * Last load-more state sent to the fragment, either LOADING or NOT_DATA.
     */
    private int loadMoreEnum;
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalCount = 0;
    private String status = "", verificationStatus = "0", discountStatus = "";


    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        // These replace the field initializers, so every request from this class sends status
        // "5,6", verificationStatus "1" and an empty discountStatus.
        status = "5,6";
        verificationStatus = "1";
        discountStatus = "";
    }

    @Background(BackgroundType.HTTP)
    public void loadData(String start, String end) {
        // Reset so a refresh counts from the first page instead of adding to pages loaded earlier.
        pageNo = 1;
        totalCount = 0;
        Call<LeaseModel> call = http(LeaseHttp.class).getRecordListTest(start, end,
                CommonHelper.user().getShipmentCode(), status, verificationStatus, discountStatus, pageNo, pageSize, "all");
        LeaseModel mo = httpBody(call);
        if (mo == null || (mo != null && !mo.returnCode.equals("SUCCESS"))) {
            ui().showHttpError();
            ui().closeRefresh();
            return;
        }
        if (mo.list == null || mo.list.size() == 0) {
            ui().closeRefresh();
            ui().showEmpty();
            return;
        }
        // Example with total 25: the first page gives 10 < 25, so LOADING; two more pages raise
        // totalCount to 20 and then 25, and the last one sets NOT_DATA.
        totalCount += mo.list.size();
        // 0: more pages available, 1: no more pages
        if (totalCount < mo.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        } else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        // Adds a trailing null item that stays last, because the fragment's addNextData inserts
        // later pages at itemCount - 1, just before it.
        mo.list.add(null);
        ui().setData(mo.list, loadMoreEnum);
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData(String start, String end) {
        Call<LeaseModel> call = http(LeaseHttp.class).getRecordListTest(start, end,
                CommonHelper.user().getShipmentCode(), status, verificationStatus, discountStatus, pageNo + 1, pageSize, "all");
        LeaseModel mo = httpBody(call);
        if (!mo.returnCode.equals("SUCCESS")) {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return;
        }
        // Advanced only after a successful response, so a failed page is asked for again on the
        // next scroll.
        pageNo++;
        totalCount += mo.list.size();
        if (totalCount < mo.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        } else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        ui().addNextData(mo.list, loadMoreEnum);
    }

    @Override
    public boolean interceptHttpError(int i, SKYHttpException e) {
        // ui() is called only while the view is attached; the result still comes from the base
        // class.
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptHttpError(i, e);
    }

    @Override
    public boolean interceptBizError(int i, Throwable e) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptBizError(i, e);
    }
}
