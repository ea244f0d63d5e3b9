/*
 * Sends one suggestion message to the server on a background HTTP thread and reports the outcome
 * to the user.
 */
package com.gn.app.custom.view.home.message;

import android.os.Bundle;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.BaseModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class AdviceMessageBiz extends SKYBiz<AdviceMessageActivity> {

    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);
    }


    @Background(BackgroundType.HTTP)
    public void save(String text) {
        // A loading dialog wraps the request and is closed before the toast, so the server's
        // message shows on any reply; the screen closes only when returnCode equals "SUCCESS".
        CommonHelper.display(IDialogDisplay.class).loading();
        UserHttp user_http = http(UserHttp.class);
        // The message is sent together with the current user's shipment code.
        Call<BaseModel> call = user_http.addMessage(CommonHelper.user().getShipmentCode(), text);
        BaseModel result = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        CommonHelper.toast().show(result.message);
        if (result.returnCode.equals("SUCCESS")) {
            ui().close();
        }

    }
}
