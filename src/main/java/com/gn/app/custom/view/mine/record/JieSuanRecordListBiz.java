/*
 * Pages a record list for the current user's shipment code and a status filter. loadData resets to
 * page 1 and replaces the list. loadNextData asks for the next page and appends it. Both compare
 * the running totalCount against the server's total to choose LOADING or NOT_DATA as the load-more
 * state. A null added to the first page serves as the footer slot, and the fragment inserts later
 * pages before it. The error hooks stop the refresh spinner.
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

public class JieSuanRecordListBiz extends SKYBiz<JieSuanRecordListFragment> {
    /**
     * Last computed load-more state, either LoadmoreState.LOADING or NOT_DATA, passed to the
     * fragment with each page.
     */
    private int loadMoreEnum;
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Running count of rows received since the last loadData; it is compared with the server total
     * to decide whether more pages exist.
     */
    private int totalCount = 0;
    private String status = "";

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        // The empty default is replaced by the bundle's "status" value. Bundle.getString returns
        // null when that key is absent.
        if (bundle != null)
            status = bundle.getString("status");
    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
        pageNo = 1;
        totalCount = 0;
        Call<ReturnBean> call = http(ReturnHttp.class).getRecordList(CommonHelper.user().getShipmentCode(), status, pageNo, pageSize);
        ReturnBean mo = httpBody(call);
        if (mo != null && mo.getReturnCode().equals("SUCCESS")) {
            if (mo.getList() != null && mo.getList().size() != 0) {
                totalCount += mo.getList().size();
                // With pageSize 10 and a total of 25: page 1 gives 10 < 25, so LOADING; page 2
                // gives 20 < 25, so LOADING; page 3 gives 25, so NOT_DATA.
                if (totalCount < (mo.getTotal())) {
                    loadMoreEnum = LoadmoreState.LOADING;  // loadMore
                } else {
                    loadMoreEnum = LoadmoreState.NOT_DATA;
                }
                //分页抽象
                mo.getList().add(null);
                ui().setData(mo.getList(), loadMoreEnum);
            } else {
                ui().closeRefresh();
                ui().showEmpty();
            }
        } else {
            ui().showHttpError();
            ui().closeRefresh();
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData() {
        // Each call asks for the next page; the page number advances only once it arrives.
        Call<ReturnBean> call = http(ReturnHttp.class).getRecordList(CommonHelper.user().getShipmentCode(), status, pageNo + 1, pageSize);
        ReturnBean mo = httpBody(call);
        if (mo.getReturnCode().equals("SUCCESS")) {
            pageNo += 1;
            // Counted before the state check, so the final partial page is what flips the state to
            // NOT_DATA.
            totalCount += mo.getList().size();
            if (totalCount < (mo.getTotal()))   //分页抽象
            {
                loadMoreEnum = LoadmoreState.LOADING;  // loadMore
            } else {
                loadMoreEnum = LoadmoreState.NOT_DATA;
            }
            ui().addNextData(mo.getList(), loadMoreEnum);
        } else {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
        }

    }


    @Override
    public boolean interceptHttpError(int position, SKYHttpException ex) {
        // isUI() guards the call because the fragment may already be gone when the error arrives.
        if (isUI()) ui().closeRefresh();
        return super.interceptHttpError(position, ex);
    }

    @Override
    public boolean interceptBizError(int position, Throwable ex) {
        if (isUI()) ui().closeRefresh();
        return super.interceptBizError(position, ex);
    }
}
