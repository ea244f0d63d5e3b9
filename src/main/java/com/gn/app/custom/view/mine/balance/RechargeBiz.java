/*
 * Validates the amount typed on the recharge screen and posts a recharge order built from the
 * payment type, that amount and the signed-in user's code. If the server answers with a success
 * code, the returned order data goes to the payment helper that matches the type; otherwise the
 * server's message is shown in a toast.
 */
package com.gn.app.custom.view.mine.balance;

import android.os.Bundle;
import android.text.TextUtils;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.PayHttp;
import com.gn.app.custom.model.PayModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

/**
 * 充值的业务
 */

public class RechargeBiz extends SKYBiz<RechargeActivity> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }


    /**
     * 支付订单
     */
    @Background(BackgroundType.HTTP)
    public void payOrder(int payType) {
        // The amount is read from the activity on each use. Empty text stops here, before any
        // dialog or request is started.
        if (TextUtils.isEmpty(ui().getAmount())) {
            CommonHelper.toast().show("请输入充值金额");
            return;
        }
        // Values of zero or below, such as "0" or "-5", stop here with a toast. Text that passes
        // is sent unchanged as the "amount" parameter.
        if (Double.parseDouble(ui().getAmount()) <= 0) {
            CommonHelper.toast().show("请输入正确的充值金额");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("payType", "" + payType);
        params.put("tradeType", "APP");
        params.put("amount", ui().getAmount());
        params.put("userCode", CommonHelper.user().getUserCode());
        params.put("payOrderType", "3");
        // The loading dialog opens before the request. httpBody returns the parsed response body,
        // and the dialog is closed right after it, so the dialog stays up for the whole request.
        CommonHelper.display(IDialogDisplay.class).loading();
        Call<PayModel> call = http(PayHttp.class).rechargeOrder(params);

        PayModel payModel = httpBody(call);
        CommonHelper.display(IDialogDisplay.class).close();

        if (payModel.returnCode.equals("SUCCESS")) {
            // Only types 2 and 3 lead anywhere. Type 2 passes the alipay_result string together
            // with the hosting activity, and type 3 passes the whole obj. For any other type, a
            // successful reply does nothing further.
            if (payType == 2) {
                //支付宝支付
                CommonHelper.alipay().payByAliPay(ui().getActivity(), payModel.obj.alipay_result);
            } else if (payType == 3) {
                CommonHelper.wx().pay(payModel.obj);
            }
        } else {
            CommonHelper.toast().show(payModel.message);
        }
    }


    /**
     * 关闭界面
     */
    public void close() {
        ui().close();
    }

}
