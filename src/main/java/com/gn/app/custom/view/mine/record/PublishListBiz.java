/*
 * Fetches the current user's published goods in pages of 10, filtered by a status read once in
 * initBiz. loadData replaces the list from page 1, and loadNextData appends the page after pageNo.
 * Both share pageNo and totalCount and report to PublishListFragment whether more pages remain. A
 * failed first page shows the error layout, and every failure closes the refresh spinner.
 */
package com.gn.app.custom.view.mine.record;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.ProductHttp;
import com.gn.app.custom.model.GoodsModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class PublishListBiz extends SKYBiz<PublishListFragment> {
    private int loadMoreEnum;
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalCount = 0;
    /**
     * Read from the "state" int of the init bundle and left at 0 when there is no bundle;
     * PublishRecordActivity gives its tabs 0 or 1.
     */
    private int status = 0;
    public String str_pass_code = "";

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        if (bundle != null) {
            status = bundle.getInt("state");
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
        pageNo = 1;
        totalCount = 0;

        Call<GoodsModel> call = http(ProductHttp.class).getRecordList(CommonHelper.user().getUserCode(), status, pageNo, pageSize);
        GoodsModel mo = httpBody(call);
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
        // Example with total 15: the first page gives 10 < 15, so LOADING; the next page brings
        // totalCount to 15, so NOT_DATA.
        totalCount += mo.list.size();
        // 0: more pages available, 1: no more pages
        if (totalCount < mo.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        } else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        // Adds a trailing null that stays last, because addNextData inserts new pages at itemCount
        // - 1.
        mo.list.add(null);
        ui().setData(mo.list, loadMoreEnum);
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData() {
        Call<GoodsModel> call = http(ProductHttp.class).getRecordList(CommonHelper.user().getUserCode(), status, pageNo + 1, pageSize);
        GoodsModel mo = httpBody(call);
        if (!mo.returnCode.equals("SUCCESS")) {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return;
        }
        // Advanced only on success, so a failed page is requested again on the next scroll.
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
        // The spinner is closed only while the view is attached; the result still comes from the
        // base class.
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
