/*
 * Loads the current user's message records as soon as the biz starts and hands them to
 * AdviceDetailActivity.setItems when the server answers SUCCESS; any other answer leaves the list
 * as it was.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;

import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.ReturnHttp;
import com.gn.app.custom.model.AdviceModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class AdviceDetailBiz extends SKYBiz<AdviceDetailActivity> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        biz(AdviceDetailBiz.class).getDetail();
    }

    @Background(BackgroundType.HTTP)
    public void getDetail(){
        // Records are looked up by the logged-in user's shipment code.
        Call<AdviceModel> call=http(ReturnHttp.class).getAdvice(CommonHelper.user().getShipmentCode());
        AdviceModel mo=httpBody(call);
        if (mo.returnCode.equals("SUCCESS")){
            ui().setItems(mo.list);
        }
    }
}
