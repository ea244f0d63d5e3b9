/*
 * Fetches the same company-info record as CompanyInfoBiz as soon as the contact tab's biz starts,
 * showing the loading layout first. On SUCCESS with data the whole record goes to
 * ContactUsFragment.showInfo; otherwise the fragment shows its HTTP error layout.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;

import com.gn.app.custom.http.CommonHttp;
import com.gn.app.custom.model.CompanyModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class ContactUsBiz extends SKYBiz<ContactUsFragment> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        biz(ContactUsBiz.class).getData();

    }

    @Background(BackgroundType.HTTP)
    public void getData() {
        ui().showLoading();
        Call<CompanyModel> call = http(CommonHttp.class).getCompanyInfo();
        CompanyModel mo = httpBody(call);
        if (mo.returnCode.equals("SUCCESS") && mo.obj != null) {
            ui().showInfo(mo.obj);
        } else {
            ui().showHttpError();
        }
    }

}
