/*
 * Checks and submits the single field edited in ModifyActivity. The type read from the extras
 * chooses both the empty-input message and the request key. Empty input shows a toast and returns
 * before any request or dialog. Otherwise the user code is added, the map is sent to updateUser,
 * and on SUCCESS the screen closes. Only a changed name is also written to the local user record.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;
import android.text.TextUtils;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class ModifyActivityBiz extends SKYBiz<ModifyActivity> {

    private int type = ModifyActivity.TYPE_NAME;

    @Override
    protected void initBiz(Bundle extras) {
        super.initBiz(extras);

        // Uses the same "type" extra that ModifyActivity.intent() writes, so both sides agree on
        // which field is being edited.
        type = extras.getInt("type");
    }

    @Background(BackgroundType.HTTP)
    public void save() {
        String content = ui().getText();

        Map<String,String> param = new HashMap<>();
        // For example, TYPE_COMPANY with "abc" sends companyName=abc plus userCode. A type
        // matching no case sends only userCode.
        switch (type){
            case ModifyActivity.TYPE_NAME:
                if (TextUtils.isEmpty(content)) {
                    CommonHelper.toast().show("请输入昵称");
                    return;
                }
                param.put("name",content);
                break;
            case ModifyActivity.TYPE_CONTACT_MAN:
                if (TextUtils.isEmpty(content)) {
                    CommonHelper.toast().show("请输入联系人");
                    return;
                }
                param.put("contactName",content);
                break;
            case ModifyActivity.TYPE_CONTACT_PHONE:
                if (TextUtils.isEmpty(content)) {
                    CommonHelper.toast().show("请输入联系电话");
                    return;
                }
                param.put("contactPhone",content);
                break;
            case ModifyActivity.TYPE_COMPANY:
                if (TextUtils.isEmpty(content)) {
                    CommonHelper.toast().show("请输入公司名称");
                    return;
                }
                param.put("companyName",content);
                break;
            case ModifyActivity.TYPE_ADDRESS:
                if (TextUtils.isEmpty(content)) {
                    CommonHelper.toast().show("请输入详细地址");
                    return;
                }
                param.put("address",content);
                break;
        }

        // The dialog opens only after the checks pass, so the early returns above leave no dialog
        // open.
        CommonHelper.display(IDialogDisplay.class).loading();

        param.put("userCode", CommonHelper.user().getUserCode());

        Call<BaseModel> call = http(UserHttp.class).updateUser(param);

        BaseModel baseModel = httpBody(call);

        // The dialog is closed before the result is checked, so it also closes on a null body or
        // on failure.
        CommonHelper.display(IDialogDisplay.class).close();

        if (baseModel != null && baseModel.returnCode.equals("SUCCESS")) {
            // Only the name is copied into the local user record, which MineFragment reads on
            // resume. The other fields exist only on the server.
            if(type == ModifyActivity.TYPE_NAME) {
                CommonHelper.user().getUserDBModel().setName(content);
                CommonHelper.user().updateUser(CommonHelper.user().getUserDBModel());
                if(TextUtils.isEmpty(content)){
                    CommonHelper.toast().show(baseModel.message);
                }
            }
            // On failure the screen stays open with the typed text, and no message is shown.
            ui().close();
        }
    }
}
