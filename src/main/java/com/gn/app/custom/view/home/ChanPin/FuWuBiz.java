/*
 * Fetches the service-mode page for FuWuFragment. initBiz() starts getFuWuPage() through
 * biz(FuWuBiz.class), which requests the page with a fixed identifier on the HTTP background. On a
 * SUCCESS return code it passes the page entity to setFuWuPage().
 */
package com.gn.app.custom.view.home.ChanPin;

import android.os.Bundle;

import com.gn.app.custom.Bean.ShouXianBean;
import com.gn.app.custom.http.ReturnHttp;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class FuWuBiz extends SKYBiz<FuWuFragment> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        biz(FuWuBiz.class).getFuWuPage();
    }
    @Background(BackgroundType.HTTP)
    public void getFuWuPage() {

        Call<ShouXianBean> call=http(ReturnHttp.class).getfuwu("01b7e539c77d4bdbb4fe4e87eaaf41e1");
        ShouXianBean bean=httpBody(call);
        // Any other return code leaves the fragment unchanged.
        if (bean.getReturnCode().equals("SUCCESS")){
            ui().setFuWuPage(bean.getObj().getPageEntity());
        }

    }

}
