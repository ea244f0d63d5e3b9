/*
 * Shows the record passed in the bundle right away, then fetches its tray rows by the record's
 * code and hands them to the activity.
 */
package com.gn.app.custom.view.home.book;

import android.os.Bundle;

import com.gn.app.custom.http.ReturnHttp;
import com.gn.app.custom.model.ReturnModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class BookLeaseDetailBiz extends SKYBiz<BookLeaseDetailActivity>{
    private ReturnModel.ReturnInfo info = null;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);

        info = (ReturnModel.ReturnInfo) bundle.getSerializable("data");
        ui().showInfo(info);
        // The header is filled from the passed record before the network call, so it appears even
        // if the fetch fails.
        biz(BookLeaseDetailBiz.class).getDetail();
    }
    @Background(BackgroundType.HTTP)
    public void getDetail() {
        Call<ReturnModel> call = http(ReturnHttp.class).getRecordDetail(info.code);

        ReturnModel model = httpBody(call);

        // On a non-SUCCESS reply the row list stays empty and no message is shown.
        if (model.returnCode.equals("SUCCESS")) {
            ui().setItems(model.obj.recoverTypeList);
        }

    }
}
