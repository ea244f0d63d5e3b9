/*
 * Payment settings menu with two entries, one for changing the payment password and one for the
 * password-free limit. Each entry opens its own screen through that screen's static intent. Unlike
 * the other pay screens, build leaves swipe-back unset.
 */
package com.gn.app.custom.view.mine.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class PaySettingActivity extends SKYActivity<PaySettingBiz> {

    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class)
                .intent(PaySettingActivity.class);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected SKYBuilder build(SKYBuilder skyBuilder) {
        skyBuilder.layoutId(R.layout.activity_pay_setting);
        skyBuilder.toolbarLayoutId(R.layout.layout_title_common_back);

        return skyBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTitle.setText("支付设置");
    }

    /**
     * Back closes this menu. The two rows open ModifyPayPasswordActivity and NoPwdSettingActivity,
     * each started with no extras.
     */
    @OnClick({R.id.iv_back, R.id.rl_modify_pay_pwd, R.id.rl_no_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;

            case R.id.rl_modify_pay_pwd:
                ModifyPayPasswordActivity.intent();
                break;

            case R.id.rl_no_pwd:
                NoPwdSettingActivity.intent();
                break;
        }
    }

}
