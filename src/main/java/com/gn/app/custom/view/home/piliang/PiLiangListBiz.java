/*
 * Loads one tray's trace record when the screen starts. initBiz takes the code passed by
 * PiLiangListActivity.intent and fetches its details. It then hands the detail and trace list to
 * the activity, or shows the server message on failure.
 */
package com.gn.app.custom.view.home.piliang;

import android.os.Bundle;

import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.ReturnHttp;
import com.gn.app.custom.model.PiLiangDetailModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class PiLiangListBiz extends SKYBiz<PiLiangListActivity> {

    private String str_code;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        str_code = bundle.getString("datas");
        biz(PiLiangListBiz.class).getTrayDetail(str_code);
    }

    @Background(BackgroundType.HTTP)
    public void getTrayDetail(String tray_code) {
        Call<PiLiangDetailModel> call = http(ReturnHttp.class).getPiDetail(tray_code);
        PiLiangDetailModel mo = httpBody(call);
        // Only the exact "SUCCESS" return code fills the screen; any other code shows the message
        // instead.
        if (mo.getReturnCode().equals("SUCCESS")) {
            ui().setDetail(mo.getObj().getTrayDetail());
            ui().setItems(mo.getObj().getTraceList());
        } else {
            CommonHelper.toast().show(mo.getMessage());
        }
    }
}
