/*
 * Fetches one tray's detail for RuZhuListActivity, using the bar code from its launch bundle. The
 * request starts as soon as the biz is set up.
 */
package com.gn.app.custom.view.mine.ruzhu;

import android.os.Bundle;

import com.gn.app.custom.http.ReturnHttp;
import com.gn.app.custom.model.TrayDetailModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

/**
 * 入驻 详情
 * */
public class RuZhuListBiz extends SKYBiz<RuZhuListActivity> {

    String barCode = null;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        barCode = bundle.getString("code");
        // The fetch starts from setup, so each biz instance loads the detail once and has no
        // reload path.
        biz(RuZhuListBiz.class).getDetail();
    }

    @Background(BackgroundType.HTTP)
    public void getDetail(){
        Call<TrayDetailModel> call =http(ReturnHttp.class).getRuZhuDetail(barCode);
        TrayDetailModel body = httpBody(call);
        // On any other return code nothing is shown, and the header and list stay blank.
        if (body.getReturnCode().equals("SUCCESS")){
            ui().showTrayDetail(body.getObj().getTrayDetail());
            ui().setPathList(body.getObj().getTraceList());
        }
    }
}
