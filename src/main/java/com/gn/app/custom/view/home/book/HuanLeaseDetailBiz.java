/*
 * Reads the booking passed under "data", shows it on the activity at once, then requests that
 * booking's detail by its code. The returned list reaches the tray list only when returnCode is
 * "SUCCESS"; any other code leaves the list unset.
 */
package com.gn.app.custom.view.home.book;

import android.os.Bundle;

import com.gn.app.custom.http.ReturnHttp;
import com.gn.app.custom.model.BookModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class HuanLeaseDetailBiz extends SKYBiz<HuanLeaseDetailActivity> {

    private BookModel.BookInfo info = null;
    private String leaseChannel = "";

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        info = (BookModel.BookInfo) bundle.getSerializable("data");
        ui().showInfo(info);
        // Called through biz(...) after showInfo, so the header fields are filled before the
        // request starts.
        biz(HuanLeaseDetailBiz.class).getDetail();
    }

    @Background(BackgroundType.HTTP)
    public void getDetail() {
        Call <BookModel>  call = http(ReturnHttp.class).getBookDetail(info.code);
        BookModel mo =httpBody(call);
        if (mo.returnCode.equals("SUCCESS")){
            ui().setItems(mo.list);
        }
    }
}
