/*
 * Loads the company profile when the fragment's biz starts and again on each retry tap, showing
 * the loading layout first. A SUCCESS answer with data becomes banner pages, one per non-empty
 * image field, plus the company name and description. Any other answer switches the fragment to
 * its HTTP error layout.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;
import android.text.TextUtils;

import com.gn.app.custom.http.CommonHttp;
import com.gn.app.custom.model.BannerModel;
import com.gn.app.custom.model.CompanyModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class CompanyInfoBiz  extends SKYBiz<CompanyInfoFragment> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);

        biz(CompanyInfoBiz.class).getData();
    }

    @Background(BackgroundType.HTTP)
    public void getData() {
        ui().showLoading();
        Call<CompanyModel> call = http(CommonHttp.class).getCompanyInfo();
        CompanyModel mo = httpBody(call);
        if (mo.returnCode.equals("SUCCESS") && mo.obj != null) {
            // Images keep the order pageImg, pageImg2, pageImg3, and empty ones are skipped. For
            // example, if only pageImg and pageImg3 are set, the banner gets two pages. An empty
            // list is still passed to setBanner.
            List<BannerModel.BannerInfo> bannerInfos = new ArrayList<>();
            if (mo.obj != null ) {
                if (!TextUtils.isEmpty(mo.obj.pageImg)) {
                    BannerModel.BannerInfo bannerInfo = new BannerModel.BannerInfo();
                    bannerInfo.image_url = mo.obj.pageImg;
                    bannerInfos.add(bannerInfo);
                }
                if (!TextUtils.isEmpty(mo.obj.pageImg2)) {
                    BannerModel.BannerInfo bannerInfo = new BannerModel.BannerInfo();
                    bannerInfo.image_url = mo.obj.pageImg2;
                    bannerInfos.add(bannerInfo);
                }
                if (!TextUtils.isEmpty(mo.obj.pageImg3)) {
                    BannerModel.BannerInfo bannerInfo = new BannerModel.BannerInfo();
                    bannerInfo.image_url = mo.obj.pageImg3;
                    bannerInfos.add(bannerInfo);
                }
            }

            ui().setBanner(bannerInfos);
            ui().show(mo.obj);
        } else {
            ui().showHttpError();
        }
    }

}
