/*
 * Lets the user set a password-free payment limit, confirmed with the payment password and an SMS
 * code. It works like the modify-password screen, with an extra amount field. Button clicks go to
 * NoPwdSettingBiz, which reads the code, password and amount back through the getters here. The
 * biz also updates the code button through setCodeText and setCodeEnabled during its countdown.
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

public class NoPwdSettingActivity extends SKYActivity<NoPwdSettingBiz> {
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.et_amount)
    ClearEditText etAmount;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Opens the screen with no extras. The biz fetches the phone number from the stored user
     * instead.
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(NoPwdSettingActivity.class);
    }

    /**
     * Sets up the screen layout, the shared back-button toolbar and swipe-to-close.
     */
    @Override
    protected SKYBuilder build(SKYBuilder skyBuilder) {
        skyBuilder.layoutId(R.layout.activity_no_pwd_setting);
        skyBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        skyBuilder.swipBackIsOpen(true);
        return skyBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTitle.setText("免密限额");
    }

    /**
     * Back closes the screen. Confirm triggers the biz's validation and submission, and the code
     * button requests an SMS code.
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
     * Kept disabled by the biz while its 60-second countdown runs.
     */
    public void setCodeEnabled(Boolean aBoolean) {
        btnCode.setEnabled(aBoolean);
    }

    public void showPhone(String phone) {
        tvPhone.setText(phone);
    }

    public String getCode() {
        return etCode.getText().toString();
    }

    public String getPassword() {
        return etPwd.getText().toString();
    }

    /**
     * Returns the raw text, which may be empty. The biz forwards it as freePayLimit without
     * parsing it as a number.
     */
    public String getAmount() {
        return etAmount.getText().toString();
    }
}
