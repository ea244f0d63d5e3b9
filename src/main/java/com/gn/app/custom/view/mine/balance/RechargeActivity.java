/*
 * Recharge screen where the user types an amount and picks Alipay or WeChat, and the confirm
 * button hands the chosen pay type to RechargeBiz.payOrder. The two payment rows act as a radio
 * pair: each checks its own box, clears the other and sets payType.
 */
package com.gn.app.custom.view.mine.balance;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class RechargeActivity extends SKYActivity<RechargeBiz> {
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.cb_alias)
    CheckBox cbAlias;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class)
                .intent(RechargeActivity.class);
    }

    // 2: Alipay, 3: WeChat
    int payType = 3;

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_recharge);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("充值");
    }

    public String getAmount() {
        // Returns the raw typed text; no check happens in this class.
        return etAmount.getText().toString();
    }

    @OnClick({R.id.rl_pay_alias, R.id.rl_pay_wx, R.id.tv_confirm, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_alias:
                cbAlias.setChecked(true);
                cbWx.setChecked(false);
                payType = 2;
                break;
            case R.id.rl_pay_wx:
                cbAlias.setChecked(false);
                cbWx.setChecked(true);
                payType = 3;
                break;
            case R.id.tv_confirm:
                // Only the pay type is passed, so the amount has to be read back through
                // getAmount.
                biz().payOrder(payType);

                break;

            case R.id.iv_back:
                close();
                break;
        }
    }

    /**
     * Returns the activity itself for code that needs an Activity reference.
     */
    public Activity getActivity() {
        return this;
    }

    @Override
    public void close() {
        super.close();
    }
}
