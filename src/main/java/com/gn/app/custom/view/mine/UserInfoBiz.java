/*
 * Loads the data for UserInfoActivity: the stored user record for name and phone, and the server
 * detail for the remaining fields.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;

import com.gn.app.custom.db.model.UserDBModel;
import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.UserDetailModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class UserInfoBiz extends SKYBiz<UserInfoActivity> {

    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);
    }

    /**
     * Starts the detail request through biz(UserInfoBiz.class) and then fills name and phone from
     * the stored user. The server fields arrive through showDetailInfo only when returnCode is
     * SUCCESS.
     */
    public void loadInfo() {
        UserInfoBiz infoBiz = biz(UserInfoBiz.class);
        //TODO:个人详情
        infoBiz.getDetail();
        UserDBModel model = CommonHelper.user().getUserDBModel();
        ui().showInfo(model);
    }

    @Background(BackgroundType.HTTP)
    public void getDetail() {
        // The loading dialog is closed before the result is checked, so a failed reply does not
        // leave it open.
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<UserDetailModel> call = http(UserHttp.class).getDetail(
            CommonHelper.user().getUserCode()
        );
        UserDetailModel mo = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        if(mo.returnCode.equals("SUCCESS")){
            ui().showDetailInfo(mo.obj.shipmentEntity);
        }
    }
}
