/*
 * Fetches the site list for SiteSelectDialogFragment. initBiz starts loadData, which shows a
 * loading display, calls the site-list endpoint and closes the display, then either fills the
 * dialog or closes it with a failure toast.
 */
package com.gn.app.custom.view.dialog;

import android.os.Bundle;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.CommonHttp;
import com.gn.app.custom.model.SiteModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class SiteSelectBiz extends SKYBiz<SiteSelectDialogFragment> {

    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);

        biz(SiteSelectBiz.class).loadData();

    }


    @Background(BackgroundType.HTTP)
    public void loadData() {
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<SiteModel> call = http(CommonHttp.class).getSiteList();
        SiteModel mo = httpBody(call);
        // The loading display is closed before the result is checked, so it goes away on both
        // success and failure.
        CommonHelper.display(IDialogDisplay.class).close();
        if (mo.returnCode.equals("SUCCESS")) {
            ui().setList(mo.list);
        } else {
            // On failure the dialog is closed rather than left empty.
            ui().close();
            CommonHelper.toast().show("获取失败");
        }
    }
}
