/*
 * Checkout screen that pays an order either from the account balance or through Alipay or WeChat.
 * The order code, amount and order type come in through intent and are read by PayBiz. Tapping a
 * method row updates the three checkboxes and the local payType, which is only passed to the biz
 * when the user confirms. The biz fills in the name, amount and balance, and toggles the password
 * row via showOrHide.
 */
package com.gn.app.custom.view.mine.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.view.widget.ClearEditText;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class PayActivity extends SKYActivity<PayBiz> {
    /**
     * These three constants are values that callers can pass as intent's payOrderType. PayBiz
     * forwards that value unchanged in both payment requests.
     */
    public static final int PAY_ORDER_TYPE_LEASE = 0;
    public static final int PAY_ORDER_TYPE_WASTE = 1;
    public static final int PAY_APPOINTMENT_LEASE = 4;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_amount)
    TextView etAmount;
    @BindView(R.id.et_pay_pwd)
    ClearEditText etPayPwd;
    @BindView(R.id.rl_pay_pwd)
    RelativeLayout rlPayPwd;

    @BindView(R.id.rl_site)
    RelativeLayout rlSite;

    @BindView(R.id.cb_balance)
    CheckBox cbBalance;

    @BindView(R.id.rl_pay_balance)
    RelativeLayout rlPayBalance;

    @BindView(R.id.rl_pay_alias)
    RelativeLayout rlPayAlias;

    @BindView(R.id.rl_pay_wx)
    RelativeLayout rlPayWx;

    @BindView(R.id.cb_alias)
    CheckBox cbAlias;

    @BindView(R.id.cb_wx)
    CheckBox cbWx;

    // 0 = balance, 2 = Alipay, 3 = WeChat
    private int payType = 0;

    /**
     * The bundle keys "code", "amount" and "payOrderType" must match the ones PayBiz.initBiz
     * reads.
     */
    public static final void intent(String code, double amount, int payOrderType) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putDouble("amount", amount);
        bundle.putInt("payOrderType", payOrderType);
        SKYHelper.display(SKYIDisplay.class).intent(PayActivity.class, bundle);
    }

    @Override
    protected SKYBuilder build(SKYBuilder skyBuilder) {
        skyBuilder.layoutId(R.layout.activity_pay);
        skyBuilder.swipBackIsOpen(true);
        skyBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        return skyBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTitle.setText("支付");
    }

    /**
     * Confirm passes the currently selected payType to the biz. Each row click checks only its own
     * box, so exactly one method appears selected.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.rl_pay_balance, R.id.rl_pay_alias, R.id.rl_pay_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;

            case R.id.tv_confirm:
                biz().pay(payType);
                break;

            case R.id.rl_pay_balance:
                cbAlias.setChecked(false);
                cbBalance.setChecked(true);
                cbWx.setChecked(false);

                // Choosing balance also asks the biz to decide again whether the password row is
                // needed, since that depends on the balance rules.
                payType = 0;
                biz().onPayBalanceSelect();
                break;

            case R.id.rl_pay_alias:
                cbAlias.setChecked(true);
                cbBalance.setChecked(false);
                cbWx.setChecked(false);

                // The Alipay and WeChat rows do not touch the password row, because those payments
                // never send a password.
                payType = 2;
                break;

            case R.id.rl_pay_wx:
                cbAlias.setChecked(false);
                cbBalance.setChecked(false);
                cbWx.setChecked(true);

                payType = 3;
                break;
        }

    }

    public void showBalance(String balance) {
        tvBalance.setText(balance);
    }

    /**
     * Exposes the activity so that PayBiz can hand it to the Alipay helper when starting an Alipay
     * payment.
     */
    public Activity getActivity() {
        return this;
    }

    public void showName(String name) {
        tvName.setText(name);
    }

    public void showAmount(String amount) {
        etAmount.setText(amount);
    }

    /**
     * True shows the pay-password row, and false removes it from the layout entirely.
     */
    public void showOrHide(boolean showOrHide) {
        rlPayPwd.setVisibility(showOrHide ? View.VISIBLE : View.GONE);
    }

    /**
     * The biz sends this text even when the row is hidden, in which case it may be an empty
     * string.
     */
    public String getPayPassword() {
        return etPayPwd.getText().toString();
    }

    public void showOrHideThirdPay(boolean show) {
        if (show) {
            rlPayWx.setVisibility(View.VISIBLE);
            rlPayAlias.setVisibility(View.VISIBLE);
        } else {
            rlPayWx.setVisibility(View.GONE);
            rlPayAlias.setVisibility(View.GONE);
        }
    }

    @Override
    public void close() {
        super.close();
    }
}
