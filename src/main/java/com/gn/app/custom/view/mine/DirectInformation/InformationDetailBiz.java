/*
 * Holds the item code for the detail screen and reports shares to the server. initBiz copies the
 * code from the launch Bundle both into the activity through setCode and into its own field, and
 * save() sends that code in a background HTTP call whenever the activity's share board is tapped.
 */
package com.gn.app.custom.view.mine.DirectInformation;

import android.os.Bundle;

import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.BaseModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class InformationDetailBiz extends SKYBiz<InformationDetailActivity> {
    private String str_code;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);

        ui().setCode(bundle.getString("data"));
        str_code = bundle.getString("data");
    }


    @Background(value = BackgroundType.HTTP)
    public void save() {
        Call<BaseModel> call = http(UserHttp.class).share(str_code);
        BaseModel mo = httpBody(call);
        mo.returnCode.equals("SUCCESS");
    }
}
