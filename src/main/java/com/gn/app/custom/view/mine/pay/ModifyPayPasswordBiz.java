/*
 * Holds the logic behind ModifyPayPasswordActivity: it requests an SMS code, runs the 60-second
 * resend countdown, and submits the new payment password. sendCode stores the smsToken returned by
 * the server, and save refuses to run until that token exists. Calls therefore have to go in
 * order: a successful sendCode, then save. Both requests show a loading dialog and report the
 * server's message in a toast.
 */
package com.gn.app.custom.view.mine.pay;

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

public class ModifyPayPasswordBiz extends SKYBiz<ModifyPayPasswordActivity> {

    /**
     * Stays null until a sendCode response comes back with SUCCESS. A later successful request
     * overwrites it with the newer token.
     */
    private String smsToken = null;

    @Override
    protected void initBiz(Bundle arguments) {
        super.initBiz(arguments);

        // Displays the phone number of the stored user, which is the same number the code is sent
        // to and that save submits.
        ui().showPhone(CommonHelper.user().getUserDBModel().getPhone());
    }

    @Background(BackgroundType.HTTP)
    public void sendCode() {
        CommonHelper.display(IDialogDisplay.class).loading();
        // The second argument names the purpose of the code. NoPwdSettingBiz sends
        // "updatePayLimit" for its own flow.
        Call<CodeModel> call = http(CommonHttp.class)
                .sendCode(CommonHelper.user().getUserDBModel().getPhone(), "updatePayPassword");
        CodeModel model = httpBody(call);
        // The dialog is closed before the result is examined, so it is dismissed on both success
        // and failure.
        CommonHelper.display(IDialogDisplay.class).close();

        // Only a SUCCESS reply stores the token and starts the countdown. The server message is
        // shown as a toast either way.
        if (model.returnCode.equals("SUCCESS")) {
            smsToken = model.obj.smsToken;
            // Goes through biz(...) rather than calling countdown directly, in the same way that
            // sendCode itself is reached from the activity.
            biz(ModifyPayPasswordBiz.class).countdown();
        }

        CommonHelper.toast().show(model.message);
    }


    // Counts the code button down from 60 seconds while the screen is still shown
    @Background(BackgroundType.WORK)
    public void countdown() {
        // Trace: the button shows "60s" for one second and count drops to 59, and so on down to
        // "1s". Count then reaches 0 and the loop ends after about 60 seconds.
        int count = 60;

        if (isUI()){
            ui().setCodeEnabled(false);
        }


        // Re-checking isUI on every pass stops the loop once the screen is gone, so the UI is
        // never touched after it closes.
        while (count != 0 && isUI()) {

            try {
                ui().setCodeText(count + "s");
                Thread.sleep(1000);
                count--;
            } catch (InterruptedException e) {
                // count is not decremented here, so an interrupted second is repeated.
                e.printStackTrace();
            }

        }

        if (isUI()){
            ui().setCodeEnabled(true);
            ui().setCodeText("验证码");
        }
    }

    @Background(BackgroundType.HTTP)
    public void save() {
        // The checks run in order: token, then code, then password. Only the first failing check
        // produces its prompt.
        if(smsToken == null){
            CommonHelper.toast().show("请先获取验证码");
            return;
        }

        if(TextUtils.isEmpty(ui().getCode())){
            CommonHelper.toast().show("请输入验证码");
            return;
        }

        if(TextUtils.isEmpty(ui().getPassword())){
            CommonHelper.toast().show("请输入支付密码");
            return;
        }

        CommonHelper.display(IDialogDisplay.class).loading();
        // These keys are the field names of the request body sent to modifyPayPassword.
        Map<String, String> map = new HashMap<>();
        map.put("newPwd", ui().getPassword());
        map.put("phone", CommonHelper.user().getUserDBModel().getPhone());
        map.put("authCode", ui().getCode());
        map.put("smsToken", smsToken);
        Call<BaseModel> call = http(UserHttp.class).modifyPayPassword(map);
        BaseModel model = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        CommonHelper.toast().show(model.message);
        // The screen closes only on SUCCESS. On failure it stays open with the fields intact so
        // the user can retry.
        if (model.returnCode.equals("SUCCESS")) {
            ui().close();
        }
    }
}
