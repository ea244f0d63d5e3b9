/*
 * Runs the password change for ModifyPasswordActivity. sendCode asks for an SMS code for the
 * stored phone with the purpose "updatepwd", keeps the returned smsToken and starts a 60-second
 * countdown on the code button. save requires that token first. Then it requires a non-empty code,
 * password and confirmation, in that order, and requires the two passwords to be equal. It sends
 * the new password with the phone, code and token. On success it logs the user out and replaces
 * the signed-in screens with the login screen.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;
import android.text.TextUtils;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.CommonHttp;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.CodeModel;
import com.gn.app.custom.view.home.MainActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class ModifyPasswordBiz extends SKYBiz<ModifyPasswordActivity> {

    /**
     * Stays null until a send succeeds, and save refuses to run until then. A later successful
     * send replaces it.
     */
    private String smsToken = null;

    @Override
    protected void initBiz(Bundle extras) {
        super.initBiz(extras);
        // The phone shown here is the same one used in both the code request and the password
        // request.
        ui().showPhone(CommonHelper.user().getUserDBModel().getPhone());
    }

    @Background(BackgroundType.HTTP)
    public void sendCode(){
        CommonHelper.display(IDialogDisplay.class).loading();

        Call<CodeModel> call = http(CommonHttp.class).sendCode(CommonHelper.user().getUserDBModel().getPhone(),"updatepwd");

        CodeModel codeModel = httpBody(call);

        CommonHelper.display(IDialogDisplay.class).close();

        // The countdown starts only after SUCCESS, so after a failed send the button stays enabled
        // for a retry.
        if (codeModel.returnCode.equals("SUCCESS")) {
            smsToken = codeModel.obj.smsToken;

            biz(ModifyPasswordBiz.class).countdown();
        }
        // The server message is shown on both success and failure.
        CommonHelper.toast().show(codeModel.message);
    }

    @Background(BackgroundType.WORK)
    public void countdown() {
        // 60 passes of about one second each: the label runs from "60s" down to "1s", for about
        // one minute in total.
        int time = 60;

        if (isUI()) {
            ui().setCodeEnabled(false);
        }

        // The loop also ends early once isUI() is false, so it stops touching views after the
        // screen is gone.
        while (time != 0 && isUI()) {
            try {
                ui().setCodeText(time + "s");
                Thread.sleep(1000);
                time--;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The button is re-enabled only if the screen still exists.
        if (isUI()) {
            ui().setCodeEnabled(true);
            ui().setCodeText("验证码");
        }
    }

    @Background(BackgroundType.HTTP)
    public void save(){
        // The checks run in a fixed order, and only the first failing one shows its toast.
        if(smsToken == null){
            CommonHelper.toast().show("请先获取验证码");
            return;
        }

        if(TextUtils.isEmpty(ui().getCode())) {
            CommonHelper.toast().show("请输入验证码");
            return;
        }

        if(TextUtils.isEmpty(ui().getPassword())) {
            CommonHelper.toast().show("请输入密码");
            return;
        }

        if(TextUtils.isEmpty(ui().getSurePassword())) {
            CommonHelper.toast().show("请输入确认密码");
            return;
        }

        // Compares the passwords exactly, case and spaces included.
        if(ui().getPassword().equals(ui().getSurePassword())) {
            CommonHelper.display(IDialogDisplay.class).loading();

            Map<String,String> param = new HashMap<>();
            param.put("newPwd",ui().getPassword());
            param.put("phone",CommonHelper.user().getUserDBModel().getPhone());
            param.put("authCode",ui().getCode());
            param.put("smsToken",smsToken);

            Call<BaseModel> call = http(UserHttp.class).modifyPassword(param);

            BaseModel baseModel = httpBody(call);

            CommonHelper.display(IDialogDisplay.class).close();

            CommonHelper.toast().show(baseModel.message);

            if (baseModel.returnCode.equals("SUCCESS")) {
                // The local session is cleared first and the login screen is opened. Then the main
                // screen and this one are closed, so Back cannot return to a signed-in screen.
                CommonHelper.user().logout();
                LoginActivity.intent();
                CommonHelper.ui(MainActivity.class).close();
                ui().close();
            }
        } else {
            CommonHelper.toast().show("两次密码不一致");
        }
    }
}
