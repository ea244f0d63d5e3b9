/*
 * Loads the current shipment's lease bookings ten at a time for BookLeaseListFragment. loadData
 * resets to page 1 and replaces the list; loadNextData requests pageNo + 1. totalCount accumulates
 * the rows received and is compared with the server's total to set the load-more state. deleteBook
 * removes one booking and reloads.
 */
package com.gn.app.custom.view.home.book;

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

public class BookLeaseListBiz extends SKYBiz<BookLeaseListFragment> {
    /**
     * pageNo is the last page loaded successfully. totalCount counts rows received so far, not the
     * server total.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int loadMoreEnum;
    private int totalCount = 0;
    private String status ="";

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);

        if (bundle != null) {
            status = bundle.getString("status");
        }

    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
        pageNo = 1;
        totalCount = 0;

        // The second argument is always 1 here and in loadNextData.
        Call<LeaseModel> call = http(LeaseHttp.class).getbookLeaseRecordList(CommonHelper.user().getShipmentCode(), 1, pageNo, pageSize);

        LeaseModel model = httpBody(call);
        if (model != null) {
            if (model != null && model.returnCode.equals("SUCCESS")) {
                // An empty first page stops the spinner and switches to the empty layout.
                if (model.list == null || model.list.size() == 0) {
                    ui().closeRefresh();
                    ui().showEmpty();
                    return;
                } else {
                    totalCount = totalCount + model.list.size();
                    // 0: more pages to load, 1: last page reached
                    if (totalCount < model.total) {
                        loadMoreEnum = LoadmoreState.LOADING;
                    } else {
                        loadMoreEnum = LoadmoreState.NOT_DATA;
                    }
                    // Appends a trailing null entry. addNextData in the fragment inserts new pages
                    // at getItemCount() - 1, so later rows land before this entry and it stays
                    // last.
                    model.list.add(null);

                    ui().setData(model.list, loadMoreEnum);
                }
            } else {
                ui().showHttpError();
                ui().closeRefresh();
            }
        } else {
            ui().showHttpError();
            ui().closeRefresh();
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData() {

        Call<LeaseModel> call = http(LeaseHttp.class).getbookLeaseRecordList(CommonHelper.user().getShipmentCode(), 1, pageNo + 1, pageSize);

        LeaseModel model = httpBody(call);

        if (model != null && model.returnCode.equals("SUCCESS")) {
            // The page number advances only on success, so a failed page is requested again with
            // the same number.
            pageNo++;
            totalCount = totalCount + model.list.size();
            if (totalCount < model.total) {
                loadMoreEnum = LoadmoreState.LOADING;
            } else {
                loadMoreEnum = LoadmoreState.NOT_DATA;
            }

            ui().addNextData(model.list, loadMoreEnum);
        } else {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
        }

    }

    @Background(BackgroundType.HTTP)
    public void deleteBook(String code){
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<BaseModel> call = http(LeaseHttp.class).delete(code);

        BaseModel model = httpBody(call);

        // The server message is toasted whether or not the delete succeeded. Only success triggers
        // a reload through the fragment's load.
        CommonHelper.toast().show(model.message);

        if (model.returnCode.equals("SUCCESS")) {
            ui().load();
        }
        CommonHelper.display(IDialogDisplay.class).close();
    }
    @Override
    public boolean interceptHttpError(int index, SKYHttpException exception) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptHttpError(index, exception);
    }

    @Override
    public boolean interceptBizError(int index, Throwable throwable) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptBizError(index, throwable);
    }
}
