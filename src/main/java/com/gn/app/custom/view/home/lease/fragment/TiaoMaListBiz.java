/*
 * Business logic behind TiaoMaFragment: initBiz reads code and channel from the bundle, then
 * starts getDetail. getDetail runs as an HTTP background call, asks LeaseHttp for the bar-code
 * detail of code, and on success passes the list to the fragment.
 */
package com.gn.app.custom.view.home.lease.fragment;

import android.os.Bundle;

import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.model.LeaseModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class TiaoMaListBiz extends SKYBiz<TiaoMaFragment> {
    private String code;
    private String channel;
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        if (bundle != null) {
            code=bundle.getString("code");
            channel=bundle.getString("channel");
        }
        // Runs even without a bundle, in which case code is still null when it is sent.
        biz(TiaoMaListBiz.class).getDetail();
    }
    @Background(BackgroundType.HTTP)
    public void getDetail() {
        Call<LeaseModel> call = http(LeaseHttp.class).getTiaoDetail(code);
        LeaseModel mo=httpBody(call);
        // Only a returnCode of exactly "SUCCESS" updates the list; any other code leaves the rows
        // unchanged.
        if(mo.returnCode.equals("SUCCESS")){
            ui().setItems(mo.list);
        }
    }
}
