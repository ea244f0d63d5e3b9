/*
 * Loads the user's shipment income for XianKuangActivity and transfers income to the balance.
 * getData fetches user details in the background, caches the shipment entity in mData for the
 * activity's checks, writes the income to the screen and, if a ZhuanYuEBiz exists, updates its
 * sum. incomeToBenefit sends the amount with the shipment and user codes. On success it reloads
 * the data and closes the dialog's biz; otherwise it toasts the server message.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;

import com.gn.app.custom.model.UserDetailModel;
import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.view.dialog.ZhuanYuEBiz;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class XianKuangActivityBiz extends SKYBiz<XianKuangActivity> {

    private UserDetailModel.UserDetailInfo mData;

    public UserDetailModel.UserDetailInfo getmData() {return mData;}

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        biz(XianKuangActivityBiz.class).getData();
    }

    @Background(value = BackgroundType.HTTP)
    public void getData() {
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<UserDetailModel> xkCall = http(UserHttp.class).findShipmentsInfo(
                CommonHelper.user().getUserCode());
        UserDetailModel mo = httpBody(xkCall);
        // The loading dialog is closed as soon as the body is read, before the return code is
        // checked.
        CommonHelper.display(IDialogDisplay.class).close();

        if (mo.getReturnCode().equals("SUCCESS")) {
            mData = mo.getObj().getShipmentEntity();
            // A null shipment entity leaves the screen unchanged, but mData is now null, so the
            // activity's transfer tap shows its toast instead of the dialog.
            if (mData != null) {
                ui().setTvAmountText(mData.getIncome() + "");
                if (CommonHelper.isExist(ZhuanYuEBiz.class)) {
                    CommonHelper.biz(ZhuanYuEBiz.class).setSum(mData.getIncome());
                }
            }
        }
    }

    @Background(value = BackgroundType.HTTP)
    public void incomeToBenefit(String s) {
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<BaseModel> call = http(UserHttp.class).incomeToBenefit(
                CommonHelper.user().getShipmentCode(), CommonHelper.user().getUserCode(), s);
        BaseModel mo = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        if (mo.returnCode.equals("SUCCESS")) {
            // Reloads the income so the screen, and any live dialog biz, gets the amount left
            // after the transfer.
            biz(XianKuangActivityBiz.class).getData();
            if (CommonHelper.isExist(ZhuanYuEBiz.class)) {
                CommonHelper.biz(ZhuanYuEBiz.class).close();
            }
        } else {
            CommonHelper.toast().show(mo.message);
        }

    }

}
