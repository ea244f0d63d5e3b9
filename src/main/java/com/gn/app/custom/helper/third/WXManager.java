/*
 * Wraps the payment SDK's API object. The constructor creates it on the application context and
 * registers APP_ID. pay builds a PayReq from server-provided parameters and sends it, and
 * handleIntent forwards callback intents to the given handler.
 */
package com.gn.app.custom.helper.third;

import android.content.Intent;

import com.gn.app.custom.model.PayModel;
import com.gn.app.custom.view.app.CommonApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXManager {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String PARTNER_ID = "YOUR_PARTNER_ID";

    private IWXAPI api;

    public WXManager() {

        api = WXAPIFactory.createWXAPI(CommonApplication.appContext, null);
        api.registerApp(APP_ID);
    }

    public void pay(PayModel.PayInfo model) {
        PayReq request = new PayReq();
        request.appId = APP_ID;
        request.partnerId = model.partnerid;
        request.prepayId = model.prepayid;
        // A fixed package value; appId comes from APP_ID and every other field is copied unchanged
        // from the server's PayInfo.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = model.noncestr;
        request.timeStamp = model.timestamp;
        request.sign = model.sign;
        api.sendReq(request);
    }

    public void handleIntent(Intent in, IWXAPIEventHandler handler) {
        api.handleIntent(in, handler);
    }

}
