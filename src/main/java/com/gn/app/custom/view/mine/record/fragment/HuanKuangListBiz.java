/*
 * Fetches return details for the "code" argument through LeaseHttp.getHuanDetail and hands the
 * returned list to HuanKuangFragment.
 */
package com.gn.app.custom.view.mine.record.fragment;

import android.os.Bundle;

import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.model.ReturnModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class HuanKuangListBiz extends SKYBiz<HuanKuangFragment> {

    /**
     * Null when no bundle arrives or the bundle has no "code"; it is sent as is.
     */
    private String code;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        if (bundle != null) {
            code = bundle.getString("code");
        }
        // Invoked only after code is read, so the request carries it.
        biz(HuanKuangListBiz.class).getDetail();
    }

    @Background(BackgroundType.HTTP)
    public void getDetail() {

        Call<ReturnModel> call = http(LeaseHttp.class).getHuanDetail(code);
        ReturnModel mo = httpBody(call);
        // Only a "SUCCESS" returnCode updates the list; any other reply leaves it unchanged and
        // shows no message.
        if (mo.returnCode.equals("SUCCESS")) {
            ui().setItems(mo.list);
        }
    }
}
