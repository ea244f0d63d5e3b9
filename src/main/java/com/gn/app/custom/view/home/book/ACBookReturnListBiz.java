/*
 * Pages booking records for the current user's shipment code from ReturnHttp, ten per request, on
 * a background HTTP thread, and pushes results to BookReturnListActivity. loadData restarts at
 * page 1 and replaces the list. loadNextData asks for pageNo + 1 and raises pageNo only after a
 * successful reply, so a failed load-more retries the same page. totalCount adds up the items
 * received and is compared with the server's total to choose the load-more state. deleteBook
 * removes a record through LeaseHttp and asks the screen to reload on success.
 */
package com.gn.app.custom.view.home.book;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.http.ReturnHttp;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.BookModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class ACBookReturnListBiz extends SKYBiz<BookReturnListActivity> {
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Running count of items received across pages; loadData resets it to zero.
     */
    private int totalCount = 0;

    /**
     * Load-more footer state passed to the UI along with each page.
     */
    private int loadMoreEnum;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
        pageNo = 1;
        totalCount = 0;
        Call<BookModel> call = http(ReturnHttp.class).getBookList(CommonHelper.user().getShipmentCode(), pageNo, pageSize);
        BookModel mo = httpBody(call);
        if (mo != null && mo != null && mo.returnCode.equals("SUCCESS")) {
            if (mo.list != null && mo.list.size() != 0) {
                totalCount += mo.list.size();
                // Example: with a total of 25, the first page gives 10 < 25 and stays LOADING, and
                // after pages of 10, 10 and 5 the count reaches 25, giving NOT_DATA.
                if (totalCount < mo.total) {
                    loadMoreEnum = LoadmoreState.LOADING;
                } else {
                    loadMoreEnum = LoadmoreState.NOT_DATA;
                }
                // A trailing null entry is added to the first page only; loadNextData passes its
                // list without one.
                mo.list.add(null);
                ui().setData(mo.list, loadMoreEnum);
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
        Call<BookModel> call = http(ReturnHttp.class).getBookList(CommonHelper.user().getShipmentCode(), pageNo + 1, pageSize);
        BookModel mo = httpBody(call);
        if (mo != null && mo.returnCode.equals("SUCCESS")) {
            // pageNo advances only here, after success, so the next request follows the last page
            // received.
            pageNo++;
            totalCount += mo.list.size();
            if (totalCount < mo.total) {
                loadMoreEnum = LoadmoreState.LOADING;
            } else {
                loadMoreEnum = LoadmoreState.NOT_DATA;
            }
            ui().addNextData(mo.list, loadMoreEnum);
        } else {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
        }
    }

    @Background(BackgroundType.HTTP)
    public void deleteBook(String code) {
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<BaseModel> call = http(LeaseHttp.class).delkuang(code);
        BaseModel mo = httpBody(call);
        // The server message is shown whether or not the delete succeeded; the loading dialog is
        // closed afterwards in both cases.
        CommonHelper.toast().show(mo.message);
        if (mo.returnCode.equals("SUCCESS")) {
            ui().load();
        }
        CommonHelper.display(IDialogDisplay.class).close();
    }

    @Override
    public boolean interceptHttpError(int code, SKYHttpException e) {
        // isUI guards against the screen having gone away while the request ran; either way the
        // refresh indicator is stopped before the default error handling.
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptHttpError(code, e);
    }

    @Override
    public boolean interceptBizError(int code, Throwable t) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptBizError(code, t);
    }
}
