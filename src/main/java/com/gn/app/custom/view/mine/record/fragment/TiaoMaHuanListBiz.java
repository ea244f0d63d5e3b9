/*
 * Requests barcode details for the "code" argument through LeaseHttp.getHuanTiaoDetail and, on a
 * "SUCCESS" reply, passes the list to TiaoMaHuanFragment.
 */
package com.gn.app.custom.view.mine.record.fragment;

import android.os.Bundle;

import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.model.HuanModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class TiaoMaHuanListBiz extends SKYBiz<TiaoMaHuanFragment> {

    /**
     * Null when the bundle is missing or lacks "code"; it is still sent.
     */
    private String code;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        if (bundle != null) {
            code = bundle.getString("code");
        }
        // Runs right after code is read, so the request starts as soon as this biz initializes.
        biz(TiaoMaHuanListBiz.class).getDetail();
    }

    @Background(BackgroundType.HTTP)
    public void getDetail() {
        Call<HuanModel> call = http(LeaseHttp.class).getHuanTiaoDetail(code);
        HuanModel mo = httpBody(call);
        // Any other returnCode leaves the list as it was and shows no message.
        if (mo.returnCode.equals("SUCCESS")) {
            ui().setItems(mo.list);
        }
    }
}
