/*
 * Pages through booking records for the current user's shipment code and one status, and feeds
 * them to YuYueLeaseListFragment. loadData resets paging and fetches page 1. loadNextData fetches
 * the following page and appends it. Both compare totalCount with the server total to choose the
 * LOADING or NOT_DATA footer state. deleteBook removes a booking and reloads on success. Both
 * interceptors stop the refresh spinner on failure while a UI is attached.
 */
package com.gn.app.custom.view.home.yuyue;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.YuYueLeaseModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

/**
 * 预约记录
 */
public class YuYueLeaseListBiz extends SKYBiz<YuYueLeaseListFragment> {


    /**
     * Pages count from 1. loadData resets pageNo, and loadNextData advances it after each
     * page that arrives.
     */
    private int pageNo = 1;
    /**
     * The same page size is sent by loadData and loadNextData.
     */
    private int pageSize = 10;
    /**
     * Rows received so far across pages; it is reset to 0 on every reload.
     */
    private int totalCount = 0;

    private int loadMoreEnum;

    private String status = ""; // 状态（0-未审核 1-待支付 2-已支付）


    /**
     * 初始化
     *
     * @param bundle
     */
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        // Without a bundle status stays "". A bundle lacking the "status" key makes getString
        // return null.
        if (bundle != null) {
            status = bundle.getString("status");
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
        pageNo = 1;
        totalCount = 0;
        CommonHelper.user().getShipmentCode();
        Call<YuYueLeaseModel> call = http(LeaseHttp.class).getyuyueLeaseRecordList(CommonHelper.user().getShipmentCode(), status, "1", pageNo, pageSize);
        YuYueLeaseModel httpBody = httpBody(call);
        if (httpBody == null) {
            ui().showHttpError();
            ui().closeRefresh();
        } else {
            if (httpBody.getReturnCode().equals("SUCCESS")) {
                // An absent or empty list shows the empty layout instead of the list.
                if (httpBody.getList() == null || httpBody.getList().size() == 0) {
                    ui().closeRefresh();
                    ui().showEmpty();
                } else {
                    totalCount += httpBody.getList().size();

                    // Example: total 25 and a first page of 10 gives 10 < 25, so LOADING. After a
                    // third page of 5, 25 is not below 25, so NOT_DATA.
                    if (totalCount < httpBody.getTotal()) {
                        loadMoreEnum = LoadmoreState.LOADING;
                    } else {
                        loadMoreEnum = LoadmoreState.NOT_DATA;
                    }

                    // The trailing null entry stays last. addNextData inserts later pages before
                    // the last item, so new rows land ahead of it.
                    httpBody.getList().add(null);
                    ui().setData(httpBody.getList(), loadMoreEnum);
                }
            } else {
                ui().showHttpError();
                ui().closeRefresh();
            }
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData() {
        // The next page is asked for, and the page advances only when it arrives. With pageSize
        // 10, page 3 asks for rows 21 to 30.
        Call<YuYueLeaseModel> call = http(LeaseHttp.class).getyuyueLeaseRecordList(CommonHelper.user().getShipmentCode(), status, "1", pageNo + 1, pageSize);
        YuYueLeaseModel httpBody = httpBody(call);

        // On failure pageNo is not advanced, so the next bottom scroll asks for the same page
        // again.
        if (httpBody != null && httpBody.getReturnCode().equals("SUCCESS")) {
            pageNo++;
            totalCount += httpBody.getList().size();
            if (totalCount < httpBody.getTotal()) {
                loadMoreEnum = LoadmoreState.LOADING;
            } else {
                loadMoreEnum = LoadmoreState.NOT_DATA;
            }
            ui().addNextData(httpBody.getList(), loadMoreEnum);
        } else {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
        }
    }

    @Background(BackgroundType.HTTP)
    public void deleteBook(String code) {
        // The loading dialog wraps the request and is closed after the server message is toasted.
        // On success the fragment's load restarts from page 1.
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<BaseModel> call = http(LeaseHttp.class).delete(code);
        BaseModel baseModel = httpBody(call);
        CommonHelper.toast().show(baseModel.message);
        if (baseModel.returnCode.equals("SUCCESS")) {
            ui().load();
        }

        CommonHelper.display(IDialogDisplay.class).close();


    }

    /**
     * 异常拦截
     *
     * @param code
     * @param e
     * @return
     */
    @Override
    public boolean interceptHttpError(int code, SKYHttpException e) {
        // closeRefresh is skipped when no UI is attached, so a failure after the fragment is gone
        // does not touch its views.
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptHttpError(code, e);
    }

    /**
     * 异常拦截
     *
     * @param code
     * @param e
     * @return
     */
    @Override
    public boolean interceptBizError(int code, Throwable e) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptBizError(code, e);
    }

}
