/*
 * Fetches the user's detail record on a background HTTP call while a loading dialog shows. On a
 * "SUCCESS" return code it formats the shipment entity's balance with StringUtil and passes it to
 * BalanceActivity.showAmount.
 */
package com.gn.app.custom.view.mine.balance;

import android.os.Bundle;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.UserDetailModel;
import com.gn.app.custom.util.StringUtil;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class BalanceBiz extends SKYBiz<BalanceActivity> {

    @Override
    protected void initBiz(Bundle instanceState) {
        super.initBiz(instanceState);
    }

    @Background(BackgroundType.HTTP)
    public void getDetail() {
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<UserDetailModel> call = http(UserHttp.class).getDetail(CommonHelper.user().getUserCode());
        UserDetailModel mo = httpBody(call);
        // The dialog closes before the return code is checked, so it also goes away when the
        // server answers with another code.
        CommonHelper.display(IDialogDisplay.class).close();
        if (mo.returnCode.equals("SUCCESS")) {
            ui().showAmount(StringUtil.getDisplayAmount(mo.obj.shipmentEntity.balance));
        }
    }
}
