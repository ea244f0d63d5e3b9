/*
 * Receives WeChat payment results. The SDK's handleIntent, called from onCreate and again from
 * onNewIntent, delivers each result to onResp, which shows the outcome and finishes the page after
 * 1.5 seconds. On success, the static paySucess closes the payment and recharge screens if they
 * are open and refreshes the lease record list.
 */
package com.gn.app.custom.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.view.mine.balance.RechargeBiz;
import com.gn.app.custom.view.mine.pay.PayBiz;
import com.gn.app.custom.view.mine.record.LeaseRecordListBiz;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	private TextView tv_hint;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		tv_hint = (TextView) findViewById(R.id.tv_hint);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery when this activity instance
		// is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		int errCode = resp.errCode;

		// 微信支付交互返回
		final PayResp payResp = (PayResp) resp;
		// Only these three codes get handling and a delayed finish. Any other code leaves the page
		// open and unchanged.
		switch (errCode) {
			case 0:
				paySucess(payResp);
				// The 1500 ms delay leaves the result on screen for a moment before the page
				// finishes.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 1500);
				break;
			case -1:
				payCancel();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 1500);
				break;
			case -2:
				payCancel();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 1500);
				break;
		}
	}

	/**
	 * 支付取消或失败
	 */
	private void payCancel() {
		tv_hint.setText("支付失败！");
		tv_hint.setTextColor(getResources().getColor(R.color.red));
	}

	/**
	 * 支付成功
	 */
	public static void paySucess(PayResp payResp) {
		// Each check skips a biz that is not currently alive, so only open screens are closed or
		// refreshed.
		if (CommonHelper.isExist(PayBiz.class)) {
			CommonHelper.biz(PayBiz.class).close();
		}
		if (CommonHelper.isExist(RechargeBiz.class)) {
			CommonHelper.biz(RechargeBiz.class).close();
		}
		if (CommonHelper.isExist(LeaseRecordListBiz.class)){
			CommonHelper.biz(LeaseRecordListBiz.class).refresh();
		}
	}

}
