/*
 * Lets the user set a new payment password after verifying an SMS code sent to the phone on file.
 * Each click is forwarded to ModifyPayPasswordBiz, which reads the typed code and password back
 * through the getters here. The biz also drives the code button's label and enabled state through
 * setCodeText and setCodeEnabled while a countdown runs.
 */
package com.gn.app.custom.view.mine.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.view.widget.ClearEditText;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class ModifyPayPasswordActivity extends SKYActivity<ModifyPayPasswordBiz> {
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Opens the screen with no extras, because the biz reads the phone number from the stored user
     * rather than from arguments.
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(ModifyPayPasswordActivity.class);
    }

    /**
     * Inflates the screen layout under the shared back-button toolbar and turns on swipe-to-close.
     */
    @Override
    protected SKYBuilder build(SKYBuilder skyBuilder) {
        skyBuilder.layoutId(R.layout.activity_modify_paypassword);
        skyBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        skyBuilder.swipBackIsOpen(true);
        return skyBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTitle.setText("设置支付密码");
    }

    /**
     * The back arrow closes directly. Confirm and the code button hand off to the biz, which
     * validates input and makes the requests.
     */
    @OnClick({R.id.iv_back, R.id.btn_confirm, R.id.btn_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;

            case R.id.btn_confirm:
                biz().save();
                break;

            case R.id.btn_code:
                biz().sendCode();
                break;
        }
    }

    public void setCodeText(String s) {
        btnCode.setText(s);
    }

    /**
     * The biz disables the button for the duration of the countdown so that a second code cannot
     * be requested while one is pending.
     */
    public void setCodeEnabled(Boolean aBoolean) {
        btnCode.setEnabled(aBoolean);
    }

    public void showPhone(String phone) {
        tvPhone.setText(phone);
    }

    /**
     * Returns an empty string when nothing is typed, and the biz's save checks for that with
     * TextUtils.isEmpty before sending.
     */
    public String getCode() {
        return etCode.getText().toString();
    }

    public String getPassword() {
        return etPwd.getText().toString();
    }
}
