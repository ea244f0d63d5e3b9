/*
 * Backs the withdrawal form. On creation it fetches the user's detail record to show the
 * withdrawable balance and keep it for the limit check. A chosen site is stored through
 * onSiteSelect, and save checks the form in a fixed order before posting a cash application. Each
 * failed check shows a toast and returns before any request is made.
 */
package com.gn.app.custom.view.mine.balance;

import android.os.Bundle;
import android.text.TextUtils;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.SiteModel;
import com.gn.app.custom.model.UserDetailModel;
import com.gn.app.custom.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class CashBiz extends SKYBiz<CashActivity> {
    /**
     * siteInfo stays null until a site is chosen, which blocks save; userDetailInfo stays null
     * until getBalance succeeds.
     */
    private SiteModel.SiteInfo siteInfo = null;
    private UserDetailModel.UserDetailInfo userDetailInfo = null;

    @Override
    protected void initBiz(Bundle instanceState) {
        super.initBiz(instanceState);
        biz(CashBiz.class).getBalance();
    }

    @Background(BackgroundType.HTTP)
    public void getBalance() {
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<UserDetailModel> call = http(UserHttp.class).getDetail(CommonHelper.user().getUserCode());
        UserDetailModel mo = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        if (mo.returnCode.equals("SUCCESS")) {
            userDetailInfo = mo.obj.shipmentEntity;
            // The stored entity keeps the unformatted balance for the limit check in save, while
            // the screen gets the formatted string.
            ui().showMaxAmount(StringUtil.getDisplayAmount(mo.obj.shipmentEntity.balance));
        }
    }

    public void onSiteSelect(SiteModel.SiteInfo siteInfo) {
        ui().showSite(siteInfo.name);
        this.siteInfo = siteInfo;
    }

    @Background(BackgroundType.HTTP)
    public void save() {
        if (siteInfo == null) {
            CommonHelper.toast().show("请选择提现网点");
            return;
        }

        if (TextUtils.isEmpty(ui().getAmount())) {
            CommonHelper.toast().show("请输入提现金额");
            return;
        }

        // Text such as "0.00" parses to 0 and is rejected here.
        if (Double.parseDouble(ui().getAmount()) == 0) {
            CommonHelper.toast().show("提现金额不能为0");
            return;
        }

        // cash payout needs no account
        if (ui().getPayType() != 3) {
            if (TextUtils.isEmpty(ui().getAccount())) {
                CommonHelper.toast().show("请输入收款账号");
                return;
            }
        }

        if (TextUtils.isEmpty(ui().getName())) {
            CommonHelper.toast().show("请输收款人");
            return;
        }

        // The bank name is required only for bank card, type 0.
        if (ui().getPayType() == 0 && TextUtils.isEmpty(ui().getBankName())) {
            CommonHelper.toast().show("请输入开户行");
            return;
        }

        // The limit applies only after getBalance has succeeded; e.g. with a balance of 100.0 an
        // amount of "120" is rejected, while before the fetch any amount passes this step.
        if (userDetailInfo != null) {
            double amount = Double.parseDouble(ui().getAmount());
            if (amount > userDetailInfo.balance) {
                CommonHelper.toast().show("提现金额不能大于可提现金额");
                return;
            }
        }

        // Every field goes into the request whatever the method, so hidden account or bank-name
        // text is sent as typed.
        Map<String, String> params = new HashMap<>();
        params.put("shipmentCode", CommonHelper.user().getShipmentCode());
        params.put("sitesCode", siteInfo.code);
        // payType goes as a decimal string, e.g. "2" for Alipay.
        params.put("accountType", "" + ui().getPayType());
        params.put("account", ui().getAccount());
        params.put("accountName", ui().getName());
        params.put("accountBank", ui().getBankName());
        params.put("amount", ui().getAmount());

        Call<BaseModel> call = http(UserHttp.class).cashApply(params);
        BaseModel mo = httpBody(call);
        // The server message is shown in every outcome, but only a "SUCCESS" code closes the form.
        CommonHelper.toast().show(mo.message);

        if (mo.returnCode.equals("SUCCESS")) {
            ui().close();
        }
    }
}
