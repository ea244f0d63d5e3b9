/*
 * Fetches the partner company list as soon as the biz is set up and feeds it to PartnerFragment.
 * The loading view shows first, then the content, empty or error view depending on the result. The
 * fragment calls getData again from its reload buttons.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;

import com.gn.app.custom.http.CommonHttp;
import com.gn.app.custom.model.CompanyModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class PartnerBiz extends SKYBiz<PartnerFragment>{

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        biz(PartnerBiz.class).getData();
    }

    @Background(BackgroundType.HTTP)
    public void getData(){
        ui().showLoading();
        Call<CompanyModel>  call = http(CommonHttp.class).getCompanyInfo();
        CompanyModel mo = httpBody(call);
        if(mo.returnCode.equals("SUCCESS") && mo.obj != null){
            if(mo.list.size() == 0){
                ui().showEmpty();
            } else {
                ui().setData(mo.list);
            }
        } else {
            ui().showHttpError();
        }
    }
}
