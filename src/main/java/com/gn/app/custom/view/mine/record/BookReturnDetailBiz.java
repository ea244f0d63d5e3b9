/*
 * Loads the return detail. initBiz takes the BookInfo passed under "data" and shows it at once. It
 * then asks for the tray list over HTTP in the background. Only a "SUCCESS" reply updates the
 * list.
 */
package com.gn.app.custom.view.mine.record;

import android.os.Bundle;

import com.gn.app.custom.http.ReturnHttp;
import com.gn.app.custom.model.BookModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class BookReturnDetailBiz extends SKYBiz<BookReturnDetailActivity> {

    /**
     * Set once in initBiz; getDetail reads its code, so getDetail depends on initBiz running
     * first.
     */
    private BookModel.BookInfo info = null;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        info = (BookModel.BookInfo) bundle.getSerializable("data");
        ui().showInfo(info);
        biz(BookReturnDetailBiz.class).getDetail();
    }


    @Background(BackgroundType.HTTP)
    public void getDetail() {
        Call<BookModel> call = http(ReturnHttp.class).getBookDetail(info.code);
        BookModel mo = httpBody(call);
        // Any other return code leaves the list as it was, with no message shown.
        if (mo.returnCode.equals("SUCCESS")) {
            ui().setItems(mo.list);
        }
    }
}
