/*
 * Pages the user's return bookings into BookReturnListFragment and deletes one booking on request.
 * loadData() restarts from page one and replaces the list. loadNextData() appends the next page
 * and advances pageNo only on success. Both compare a running count with the server total to pick
 * the load-more state. deleteBook() shows a loading dialog, calls the delete endpoint, toasts the
 * server message and reloads the list when the server reports success.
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

public class BookReturnListBiz extends SKYBiz<BookReturnListFragment> {
    /**
     * Holds the load-more state last sent to the fragment: LOADING or NOT_DATA.
     */
    private int loadMoreEnum;
    /**
     * Holds the number of the page last loaded with success; pages start at 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Counts the items loaded so far, for comparison with body.total.
     */
    private int totalCount = 0;

    @Override
    protected void initBiz(Bundle state) {
        super.initBiz(state);

    }

    @SuppressWarnings("ConstantConditions")
    @Background(BackgroundType.HTTP)
    public void loadData() {
        // A refresh resets paging and the count, so the list is rebuilt from page one.
        pageNo = 1;
        totalCount = 0;
        // The request carries only the shipment code, page and size, with no status filter, unlike
        // the pay-record list.
        Call<BookModel> call = http(ReturnHttp.class).getBookList(CommonHelper.user().getShipmentCode(), pageNo, pageSize);
        BookModel body = httpBody(call);
        // A missing body, or a returnCode other than "SUCCESS", shows the HTTP error view and
        // stops the spinner.
        if (body == null) {
            ui().showHttpError();
            ui().closeRefresh();
            return;
        }
        if (body == null || (body != null && !body.returnCode.equals("SUCCESS"))) {
            ui().showHttpError();
            ui().closeRefresh();
            return;
        }
        // 成功获取数据
        if (body.list == null || body.list.size() == 0) {
            // 无数据
            ui().closeRefresh();
            ui().showEmpty();
            return;
        }
        // 有数据
        totalCount += body.list.size();
        // Example: with a total of 12 and a page size of 10, page one gives 10, which is below 12,
        // so the state is LOADING. Page two adds 2 to reach 12 and sets NOT_DATA.
        if (totalCount < body.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        } else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        // The trailing null row is the slot that addNextData inserts later pages in front of.
        body.list.add(null);
        ui().setData(body.list, loadMoreEnum);
    }

    @SuppressWarnings("ConstantConditions")
    @Background(BackgroundType.HTTP)
    public void loadNextData() {
        // The next page is asked for, and the page number goes up only when it arrives.
        Call<BookModel> call = http(ReturnHttp.class).getBookList(CommonHelper.user().getShipmentCode(), pageNo + 1, pageSize);
        BookModel body = httpBody(call);
        // On failure only a toast is shown and the spinner stops; the page is not counted.
        if (body == null || !body.returnCode.equals("SUCCESS")) {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return;
        }
        // 成功获取数据
        pageNo++;
        // Only this page's size is added, so the running count tracks the records actually
        // received.
        totalCount += body.list.size();
        if (totalCount < body.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        } else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        //请求到的数据
        ui().addNextData(body.list, loadMoreEnum);
    }

    @Background(BackgroundType.HTTP)
    public void deleteBook(String leaseRecordCode) {
        // The loading dialog opens before the request and closes after the result is handled.
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<BaseModel> call = http(LeaseHttp.class).delkuang(leaseRecordCode);
        BaseModel body = httpBody(call);
        // The server message is shown whether the delete worked or not.
        CommonHelper.toast().show(body.message);
        if (body.returnCode.equals("SUCCESS")) {
            // On success the fragment's load() shows the spinner and refetches from page one.
            ui().load();
        }
        CommonHelper.display(IDialogDisplay.class).close();
    }


    @Override
    public boolean interceptHttpError(int errorCode, SKYHttpException httpException) {
        // The spinner is stopped only when isUI() reports a UI; super still decides the return
        // value.
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptHttpError(errorCode, httpException);
    }

    @Override
    public boolean interceptBizError(int errorCode, Throwable throwable) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptBizError(errorCode, throwable);

    }
}
