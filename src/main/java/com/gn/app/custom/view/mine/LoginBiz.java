/*
 * Logs the user in with two requests. login is sent with the role value "ship". On SUCCESS the
 * detail call fetches the user's shipment entity, and its code is copied into the user object
 * before the user is stored. The "first_login" preference is then written, the main screen opens
 * and the login screen closes. The loading dialog is closed on every path.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;

import com.gn.app.custom.common.utls.SPUtils;
import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.UserDetailModel;
import com.gn.app.custom.model.UserModel;
import com.gn.app.custom.view.app.CommonApplication;
import com.gn.app.custom.view.home.MainActivity;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class LoginBiz extends SKYBiz<LoginActivity> {
    public static int MSG_SET_ALIAS = 1001;
    public static int MSG_QUERY_ALIAS = 1002;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }

    @Background(BackgroundType.HTTP)
    public void login(String userName, String password) {
        display(IDialogDisplay.class).loading();
        Call<UserModel> call = http(UserHttp.class).login(userName, password, "ship");
        UserModel model = httpBody(call);
        // A null body closes the dialog and returns without any message.
        if (model == null) {
            display(IDialogDisplay.class).close();
            return;
        }
        if (model.returnCode.equals("SUCCESS")) {
            Call<UserDetailModel> call_detail = http(UserHttp.class).getDetail(model.obj.code);
            UserDetailModel userDetailModel = httpBody(call_detail);
            // The dialog closes once both requests are done, before the outcome is handled.
            display(IDialogDisplay.class).close();
            if (userDetailModel != null && userDetailModel.returnCode.equals("SUCCESS")) {
                // The shipment code is set before CommonHelper.user().login, so the stored user
                // carries it for later screens such as LeasesNumberActivityBiz.
                model.obj.shipmentCode = userDetailModel.obj.shipmentEntity.code;
                CommonHelper.user().login(model.obj);
                SPUtils.put(CommonApplication.appContext, "first_login", true);
                MainActivity.intent();
                ui().close();
            } else if (userDetailModel != null) {
                CommonHelper.toast().show(userDetailModel.message);
            }
        } else {
            // On this path the toast is shown before the dialog is closed.
            CommonHelper.toast().show(model.message);
            display(IDialogDisplay.class).close();
        }
    }

    public void close() {
        ui().close();
    }
}
