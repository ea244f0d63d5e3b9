/*
 * Business logic behind ZuLinFragment: initBiz reads code and channel from the bundle, then starts
 * getDetail. getDetail runs as an HTTP background call that requests lease detail for code with a
 * fixed "0" argument. When the reply's return code is "SUCCESS", it passes the list to the
 * fragment.
 */
package com.gn.app.custom.view.home.lease.fragment;

import android.os.Bundle;
import android.util.Log;

import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.model.ZuLinBean;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class ZuLinListBiz extends SKYBiz<ZuLinFragment> {
    private String code;
    private String channel;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        if (bundle != null) {
            code=bundle.getString("code");
            channel=bundle.getString("channel");
            Log.e("","");
        }
        // Called through biz(...) so the framework handles the @Background method; this runs even
        // without a bundle, leaving code null.
        biz(ZuLinListBiz.class).getDetail();
    }
    @Background(BackgroundType.HTTP)
    public void getDetail() {

       Call<ZuLinBean> call = http(LeaseHttp.class).getLeaseDetail(code,"0");
        ZuLinBean mo=httpBody(call);
        // An exact "SUCCESS" match is required; on any other code the fragment's rows stay as they
        // were.
        if(mo.getReturnCode().equals("SUCCESS")){
                ui().setItems(mo.getList());
        }
    }
}
