/*
 * Drives NoPwdSettingActivity: it requests an SMS code for the limit change, counts down before a
 * resend is allowed, and submits the new limit. sendCode saves the server's smsToken, and save
 * will not send anything until that token is set. A successful sendCode must therefore come before
 * save. Each request wraps the call in a loading dialog and shows the server message as a toast.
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

public class NoPwdSettingBiz extends SKYBiz<NoPwdSettingActivity> {

    /**
     * Null until a sendCode call returns SUCCESS. A newer successful send replaces it.
     */
    private String smsToken = null;

    @Override
    protected void initBiz(Bundle arguments) {
        super.initBiz(arguments);

        // Shows the stored user's phone number, which also serves as the target of the code and
        // the phone field in save.
        ui().showPhone(CommonHelper.user().getUserDBModel().getPhone());
    }

    @Background(BackgroundType.HTTP)
    public void sendCode() {
        CommonHelper.display(IDialogDisplay.class).loading();
        // "updatePayLimit" labels this code request. The pay-password screen sends
        // "updatePayPassword" instead.
        Call<CodeModel> call = http(CommonHttp.class)
                .sendCode(CommonHelper.user().getUserDBModel().getPhone(), "updatePayLimit");
        CodeModel model = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();

        // The token is stored and the countdown starts only when the reply is SUCCESS. The toast
        // with the server message appears in every case.
        if (model.returnCode.equals("SUCCESS")) {
            smsToken = model.obj.smsToken;
            biz(NoPwdSettingBiz.class).countdown();
        }

        CommonHelper.toast().show(model.message);
    }


    // Counts the code button down from 60 seconds while the screen is still shown
    @Background(BackgroundType.WORK)
    public void countdown() {
        // Counts 60 ticks of one second each: the button shows "60s", "59s" and so on down to
        // "1s". It is then re-enabled and relabelled.
        int count = 60;

        if (isUI()){
            ui().setCodeEnabled(false);
        }


        // The loop ends early if the screen stops being shown, and the final reset is skipped as
        // well.
        while (count != 0 && isUI()) {

            try {
                ui().setCodeText(count + "s");
                Thread.sleep(1000);
                count--;
            } catch (InterruptedException e) {
                // count is not decremented here, so the interrupted second repeats.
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
        // The checks run in order (token, code, pay password, amount), and the first empty one is
        // reported.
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

        if(TextUtils.isEmpty(ui().getAmount())){
            CommonHelper.toast().show("请输入免密额度");
            return;
        }

        CommonHelper.display(IDialogDisplay.class).loading();
        // This request carries the same keys as the pay-password change plus freePayLimit, and the
        // amount text is sent as typed.
        Map<String, String> map = new HashMap<>();
        map.put("newPwd", ui().getPassword());
        map.put("phone", CommonHelper.user().getUserDBModel().getPhone());
        map.put("authCode", ui().getCode());
        map.put("smsToken", smsToken);
        map.put("freePayLimit", ui().getAmount());
        Call<BaseModel> call = http(UserHttp.class).modifyNoPwd(map);
        BaseModel model = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        CommonHelper.toast().show(model.message);
        // Closes the screen on SUCCESS. Otherwise the typed values stay on screen for another
        // attempt.
        if (model.returnCode.equals("SUCCESS")) {
            ui().close();
        }
    }
}
