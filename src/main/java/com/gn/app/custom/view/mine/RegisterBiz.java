/*
 * Backs the registration screen. sendCode checks the phone, requests a register-type SMS code,
 * keeps the returned smsToken and starts a 60-second countdown on the code button. register checks
 * the fields in turn and stops at the first failure with a toast. It then posts the form with both
 * password fields Base64-encoded and the saved token. smsToken links the two calls, so register
 * refuses to run until a code request has succeeded. A successful registration closes the screen
 * and opens LoginActivity.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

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

public class RegisterBiz extends SKYBiz<RegisterActivity> {

    /**
     * Null until a sendCode response reports SUCCESS; each later successful send overwrites it
     * with the newer token.
     */
    private String smsToken = null;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }

    //发送验证码
    @Background(BackgroundType.HTTP)
    public void sendCode(String phone) {
        // Only emptiness and a length of exactly 11 characters are checked; digits are not.
        if (TextUtils.isEmpty(phone)) {
            CommonHelper.toast().show("请输入手机号");
            return;
        } else {
            if (phone.length() != 11) {
                CommonHelper.toast().show("请输入正确的手机号");
                return;
            }
        }
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<CodeModel> call = http(CommonHttp.class).sendCode(phone, "register");
        CodeModel mo = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        if (mo.returnCode.equals("SUCCESS")) {
            smsToken = mo.obj.smsToken;
            // Reached through biz(RegisterBiz.class) like the other background calls here, so the
            // WORK annotation on countdown governs where it runs.
            biz(RegisterBiz.class).countdown();
        }
        // The server message is shown on success and on failure.
        CommonHelper.toast().show(mo.message);
    }

    @Background(BackgroundType.WORK)
    public void countdown() {
        int count = 60;
        if (isUI()) {
            ui().setCodeEnabled(false);
        }
        // Counts from 60 down to 1, one tick a second, so the text runs 60s, 59s … 1s. The loop
        // quits early once isUI() turns false. An interrupted sleep skips the decrement, so that
        // second repeats.
        while (count != 0 && isUI()) {
            try {
                ui().setCodeText(count + "s");
                Thread.sleep(1000);
                count--;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Re-enables the button and restores its label only if a UI is still attached.
        if (isUI()) {
            ui().setCodeEnabled(true);
            ui().setCodeText("验证码");

        }
    }

    /**
     * pass is the confirmation field and password the main one. Checks run in order: phone,
     * password, match, token, code, contact, so only the first problem is reported. company is not
     * checked and may be empty.
     */
    @Background(BackgroundType.HTTP)
    public void register(String pass, String phone, String password, String code, String company, String contact) {
        if (TextUtils.isEmpty(phone)) {
            CommonHelper.toast().show("请输入手机号");
            return;
        } else if (phone.length() != 11) {
            CommonHelper.toast().show("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            CommonHelper.toast().show("请输入密码");
            return;
        }
        if(!pass.equals(password)) {
            CommonHelper.toast().show("两次密码不一致");
            return;
        }
        if (smsToken == null) {
            CommonHelper.toast().show("请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            CommonHelper.toast().show("请输入验证码");
            return;
        }
        if(TextUtils.isEmpty(contact)){
            CommonHelper.toast().show("请输入联系人姓名");
            return;
        }
        CommonHelper.display(IDialogDisplay.class).loading();
        Map<String, String> params = new HashMap<>();
        // newPwd and confirmPwd carry the same encoding of password, since pass was already
        // checked equal to it.
        params.put("newPwd", Base64.encodeToString(password.getBytes(),Base64.DEFAULT));
        params.put("phone", phone);
        params.put("name", contact);
        params.put("verifyCode", code);
        params.put("company", company);
        params.put("confirmPwd", Base64.encodeToString(password.getBytes(),Base64.DEFAULT));
        params.put("smsToken", smsToken);
        Call<BaseModel> call = http(UserHttp.class).register(params);
        BaseModel mo = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        CommonHelper.toast().show(mo.message);
        // On SUCCESS the registration screen closes and the login screen opens.
        if(mo.returnCode.equals("SUCCESS")){
            ui().close();
            LoginActivity.intent();
        }
    }
}
