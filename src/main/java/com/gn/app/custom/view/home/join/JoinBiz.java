/*
 * Runs the work behind JoinActivity. On init it starts two loads: page content, which feeds the
 * image slots and rule text, and the current user's details, which prefill contact fields. Each
 * load wraps its blocking call in the loading dialog and updates the UI only when returnCode is
 * "SUCCESS". save checks seven form fields in a fixed order, stops at the first empty one with a
 * toast, and otherwise submits them with the user code, closing the screen on success.
 */
package com.gn.app.custom.view.home.join;

import android.os.Bundle;
import android.text.TextUtils;

import com.gn.app.custom.Bean.ShouXianBean;
import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.UserDetailModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class JoinBiz extends SKYBiz<JoinActivity> {

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        // Both loads are started through biz(JoinBiz.class) rather than called directly, and each
        // opens and closes its own loading dialog.
        biz(JoinBiz.class).getDATA();
        biz(JoinBiz.class).getDetail();
    }

    @Background(BackgroundType.HTTP)
    public void getDATA() {
        CommonHelper.display(IDialogDisplay.class).loading();

        // The fixed string argument selects which page content is fetched.
        Call<ShouXianBean> call = http(UserHttp.class).getXian("04b7e539c77d4bdbb4fe4e87eaaf41em");
        ShouXianBean mo = httpBody(call);

        CommonHelper.display(IDialogDisplay.class).close();
        // Any return code other than "SUCCESS" leaves the image slots and rule text untouched,
        // with no message.
        if (mo.getReturnCode().equals("SUCCESS")) {
            ui().showDetail(mo.getObj().getPageEntity());
        }
    }

    @Background(BackgroundType.HTTP)
    public void getDetail() {
        CommonHelper.display(IDialogDisplay.class).loading();

        // The user's own code keys the request, so the prefill shows the logged-in user's stored
        // contact details.
        Call<UserDetailModel> call = http(UserHttp.class).getDetail(CommonHelper.user().getUserCode());
        UserDetailModel mo = httpBody(call);

        CommonHelper.display(IDialogDisplay.class).close();
        if (mo.returnCode.equals("SUCCESS")) {
            ui().showDetailInfo(mo.obj.shipmentEntity);
        }
    }


    @Background(BackgroundType.HTTP)
    public void save() {
        // Checks run in the order name, phone, count, length, width, height, color, and only the
        // first failure is reported; for example, with name filled and phone empty, the phone
        // prompt is shown and the method returns before any dialog or request.
        if (TextUtils.isEmpty(ui().getName())) {
            CommonHelper.toast().show("请输入客户名称");
            return;
        }
        if (TextUtils.isEmpty(ui().getPhone())) {
            CommonHelper.toast().show("请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(ui().getCount())) {
            CommonHelper.toast().show("请输入入驻数量");
            return;
        }


        if (TextUtils.isEmpty(ui().getLength())) {
            CommonHelper.toast().show("请输入长");
            return;
        }

        if (TextUtils.isEmpty(ui().getWidth())) {
            CommonHelper.toast().show("请输入宽");
            return;
        }

        if (TextUtils.isEmpty(ui().getHeight())) {
            CommonHelper.toast().show("请输入高");
            return;
        }

        if (TextUtils.isEmpty(ui().getColor())) {
            CommonHelper.toast().show("请输入颜色");
            return;
        }

        // The loading dialog appears only after all seven fields have passed.
        CommonHelper.display(IDialogDisplay.class).loading();


        Map<String, String> params = new HashMap<>();
        params.put("name", ui().getName());
        params.put("phone", ui().getPhone());
        params.put("count", ui().getCount());
        params.put("width", ui().getWidth());
        params.put("height", ui().getHeight());
        params.put("length", ui().getLength());
        params.put("colour", ui().getColor());
        // Besides the seven form values, the request carries a fixed applyType of "1" and the
        // logged-in user's code; the color is sent under the key "colour".
        params.put("applyType", "1");
        params.put("userCode", CommonHelper.user().getUserCode());
        Call<BaseModel> call = http(LeaseHttp.class).addJoinNew(params);
        CommonHelper.display(IDialogDisplay.class).close();

        BaseModel mo = httpBody(call);
        // The server's message is shown whatever the outcome.
        CommonHelper.toast().show(mo.message);

        // The screen closes only on "SUCCESS"; otherwise it stays open with the entered values
        // intact.
        if (mo.returnCode.equals("SUCCESS")) {
            ui().close();
        }
    }


}
