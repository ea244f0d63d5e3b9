/*
 * Holds the payment logic for PayActivity. initBiz reads the order from the bundle and shows the
 * amount, then loads the user's details. Once loaded, getDetail shows the balance and decides
 * whether a pay password is needed. pay routes to payBalance for type 0, which checks the password
 * and the balance locally before calling the server. Other types go to payOrder, which hands the
 * server's reply to the Alipay or WeChat helper. userDetailInfo is set by getDetail and then read
 * by onPayBalanceSelect and payBalance.
 */
package com.gn.app.custom.view.mine.pay;

import android.os.Bundle;
import android.text.TextUtils;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.PayHttp;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.PayModel;
import com.gn.app.custom.model.UserDetailModel;
import com.gn.app.custom.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class PayBiz extends SKYBiz<PayActivity> {
    /**
     * Filled in only when getDetail succeeds. It supplies balance and freePayLimit for the checks.
     */
    UserDetailModel.UserDetailInfo userDetailInfo = null;
    private String code = "";
    private Double amount;
    private int payOrderType = 0;

    @Override
    protected void initBiz(Bundle arguments) {
        super.initBiz(arguments);
        ui().showName(CommonHelper.user().getUserDBModel().getName());
        // These keys match those written by PayActivity.intent.
        code = arguments.getString("code");
        amount = arguments.getDouble("amount");
        payOrderType = arguments.getInt("payOrderType");
        ui().showAmount(StringUtil.getDisplayAmount(amount));
        // Loads the user details through biz(...). The balance and the password-row decision
        // therefore wait for that reply.
        biz(PayBiz.class).getDetail();
    }

    @Background(BackgroundType.HTTP)
    public void getDetail() {
        // Shows loading on the screen itself rather than the dialog, then switches to the content
        // or to an error state depending on returnCode.
        ui().showLoading();
        Call<UserDetailModel> call = http(UserHttp.class).getDetail(CommonHelper.user().getUserCode());
        UserDetailModel model = httpBody(call);
        if (model.returnCode.equals("SUCCESS")) {
            userDetailInfo = model.obj.shipmentEntity;
            ui().showBalance(StringUtil.getDisplayAmount(userDetailInfo.balance));

            ui().showContent();
            // Runs only on success, once userDetailInfo is set, so the password row reflects the
            // real limit.
            onPayBalanceSelect();
        } else {
            ui().showHttpError();
        }
    }

    // The pay password is only needed above the password-free limit
    public void onPayBalanceSelect() {
        // Example: with a limit of 20, an amount of 50 shows the row. An amount of 20 or 10 hides
        // it, because equality does not count as exceeding.
        ui().showOrHide(amount > userDetailInfo.freePayLimit);
    }

    /**
     * 0 means balance and goes to the local checks. 2 and 3 are sent to the server as the payType
     * of an order.
     */
    public void pay(int payType) {
        if (payType == 0)
            biz(PayBiz.class).payBalance();
        else
            biz(PayBiz.class).payOrder(payType);
    }

    @Background(BackgroundType.HTTP)
    public void payOrder(int payType) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("payOrderType", String.valueOf(payOrderType));
        map.put("payType", payType + "");
        map.put("tradeType", "APP");
        // String.valueOf on the Double gives text such as "12.5", or "10.0" for a whole amount.
        map.put("amount", String.valueOf(amount));
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<PayModel> call = http(PayHttp.class).payOrder(map);
        PayModel model = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();

        // On success the screen stays open and the third-party app takes over. Alipay needs the
        // activity and the alipay_result string, while WeChat receives the whole obj.
        if (model.returnCode.equals("SUCCESS")) {
            if (payType == 2) {
                CommonHelper.alipay().payByAliPay(ui().getActivity(), model.obj.alipay_result);
            } else if (payType == 3) {
                CommonHelper.wx().pay(model.obj);
            }

        } else {
            CommonHelper.toast().show(model.message);
        }
    }

    @Background(BackgroundType.HTTP)
    public void payBalance() {

        boolean needsPayPassword = false;
        // needsPayPassword is true when the amount exceeds the limit, which is when a password is
        // required.
        if (amount > userDetailInfo.freePayLimit) {
            needsPayPassword = true;
        }

        // An empty password blocks payment only when the amount is above the limit.
        if (needsPayPassword && TextUtils.isEmpty(ui().getPayPassword())) {
            CommonHelper.toast().show("请输入支付密码");
            return;
        }

        // An amount equal to the balance is allowed. Only a larger amount is rejected locally.
        if (amount > userDetailInfo.balance) {
            CommonHelper.toast().show("余额不足");
            return;
        }

        CommonHelper.display(IDialogDisplay.class).loading();
        Map<String, String> map = new HashMap<>();
        map.put("userCode", CommonHelper.user().getUserCode());
        map.put("code", code);
        map.put("payOrderType", payOrderType + "");
        // The field is sent even when no password was required, and may be empty then.
        map.put("payPassword", ui().getPayPassword());
        map.put("payAmount", String.valueOf(amount));
        Call<BaseModel> call = http(PayHttp.class).payBalance(map);
        BaseModel model = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();
        CommonHelper.toast().show(model.message);

        // Closes the checkout only on SUCCESS. Otherwise the server message has already been
        // toasted and the user can retry.
        if (model.returnCode.equals("SUCCESS")) {
            ui().close();
        }
    }

    public void close() {
        ui().close();
    }
}
