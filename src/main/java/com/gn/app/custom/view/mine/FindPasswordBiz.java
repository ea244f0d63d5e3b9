/*
 * Handles the password-reset flow for FindPasswordActivity. sendCode validates the phone number
 * and requests a code with the "updatepwd" type. On success it keeps the returned smsToken and
 * starts the button countdown. save only proceeds once that token exists, and it posts the phone,
 * code, new password and token together. A successful send must therefore come before a save.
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

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class FindPasswordBiz extends SKYBiz<FindPasswordActivity> {
    /**
     * Null until a send succeeds, and replaced by each later successful send. save refuses to run
     * while it is null.
     */
    private String smsToken = null;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }

    @Background(BackgroundType.HTTP)
    public void sendCode() {
        if (TextUtils.isEmpty(ui().getPhone())) {
            CommonHelper.toast().show("请输入手机号");
            return;
        }
        // Only the length is checked, so an 11-character string containing letters passes and goes
        // to the server.
        if (ui().getPhone().length() != 11) {
            CommonHelper.toast().show("请输入正确的手机号");
            return;
        }

        CommonHelper.display(IDialogDisplay.class).loading();
        Call<CodeModel> call = http(CommonHttp.class).sendCode(ui().getPhone(), "updatepwd");
        CodeModel model = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        if (model.returnCode.equals("SUCCESS")) {
            smsToken = model.obj.smsToken;
            // Called through biz(...) rather than directly, so it goes through the framework's
            // dispatch for its WORK annotation and does not block this HTTP method.
            biz(FindPasswordBiz.class).countdown();
        }
        // The server's message is shown on success and on failure alike.
        CommonHelper.toast().show(model.message);
    }

    @Background(BackgroundType.WORK)
    public void countdown() {
        // Counts down from 60, showing "60s" through "1s" one second apart, then restores the
        // button. The loop stops early once isUI() is false.
        int i = 60;
        if (isUI()) {
            ui().setCodeEnabled(false);
        }
        while (true) {
            try {
                // If sleep is interrupted, i-- is skipped and continue re-enters this loop, so the
                // same number shows again and the countdown carries on rather than ending.
                for (; i != 0 && isUI(); i--) {
                    ui().setCodeText(i + "s");
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                continue;
            }
            break;
        }
        // The button is restored only while the screen still exists, since ui() is used without a
        // null check.
        if (isUI()) {
            ui().setCodeEnabled(true);
            ui().setCodeText("验证码");
        }
    }

    @Background(BackgroundType.HTTP)
    public void save() {
        if (TextUtils.isEmpty(ui().getPhone())) {
            CommonHelper.toast().show("请输入手机号");
            return;
        }
        if (ui().getPhone().length() != 11) {
            CommonHelper.toast().show("请输入正确的手机号");
            return;
        }
        // This check runs after the phone checks, so a bad phone number is reported before a
        // missing code request.
        if (smsToken == null) {
            CommonHelper.toast().show("请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(ui().getCode())) {
            CommonHelper.toast().show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(ui().getPassword())) {
            CommonHelper.toast().show("请输入密码");
            return;
        }

        CommonHelper.display(IDialogDisplay.class).loading();

        Map<String, String> params = new HashMap<>();
        params.put("newPwd", ui().getPassword());
        params.put("phone", ui().getPhone());
        params.put("authCode", ui().getCode());
        // The token from the earlier send goes with the typed code, so the server can match the
        // code to that request.
        params.put("smsToken", smsToken);
        Call<BaseModel> call = http(UserHttp.class).modifyPassword(params);
        BaseModel model = httpBody(call);

        CommonHelper.display(IDialogDisplay.class).close();
        CommonHelper.toast().show(model.message);
        // On success the login screen opens and this screen closes. On failure the screen stays so
        // the user can correct the input.
        if (model.returnCode.equals("SUCCESS")) {
            LoginActivity.intent();
            ui().close();
        }
    }
}
