/*
 * Runs an Alipay payment for a server-signed order string and routes the outcome: a resultStatus
 * of 9000 goes to the same success handler as WeChat Pay, and anything else shows a failure toast.
 */
package com.gn.app.custom.helper.third;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.wxapi.WXPayEntryActivity;

import java.util.Map;

/**
 * 支付宝支付
 */
public class AlipayManager {

    /**
     * 支付成功的 resultStatus
     */
    public static final String RESULT_SUCCESS = "9000";

    /**
     * 调起支付宝支付 orderInfo（服务端签好的订单串）。payV2 会一直等到支付结束，须在后台线程调用。
     * 成功时与微信支付成功一样处理，否则提示失败
     */
    public void payByAliPay(Activity activity, String orderInfo) {
        // The true argument asks the SDK to show its own loading UI.
        Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
        if (RESULT_SUCCESS.equals(result.get("resultStatus"))) {
            WXPayEntryActivity.paySucess(null);
        } else {
            CommonHelper.toast().show("支付失败！");
        }
    }
}
