/*
 * Loads one detail record: initBiz reads a code and a name from the arguments, shows the name at
 * once, then starts getDetail through the biz proxy so it runs on an HTTP background thread.
 * getDetail queries by that code and the current user's shipment code.
 */
package com.gn.app.custom.view.mine.xiankuang;

import android.os.Bundle;

import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.ReturnHttp;
import com.gn.app.custom.model.ShouDetailModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class XiangDetailBiz extends SKYBiz<XianDetailActivity> {
    private String str_code;
    private String name;

    @Override
    protected void initBiz(Bundle arguments) {
        super.initBiz(arguments);
        str_code=arguments.getString("data");

        name=arguments.getString("datas");
        ui().showInfo(name);

        biz(XiangDetailBiz.class).getDetail();
    }

    @Background(BackgroundType.HTTP)
    public void getDetail(){
        Call<ShouDetailModel> call=http(ReturnHttp.class).getXianDetail(str_code,CommonHelper.user().getShipmentCode());
        ShouDetailModel model=httpBody(call);
        // Any returnCode other than SUCCESS leaves the screen showing only the name.
        if (model.returnCode.equals("SUCCESS")){
            ui().showMoney(model.obj.typeAmount);
            ui().showSum(model.obj.typeCount);

            ui().setItems(model.list);
        }

    }

}
