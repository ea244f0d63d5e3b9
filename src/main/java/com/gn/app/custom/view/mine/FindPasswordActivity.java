/*
 * Screen for resetting a password with the phone number, an SMS code and a new password. Taps on
 * the code and confirm buttons hand off to FindPasswordBiz. That class reads the three inputs
 * through the getters and drives the code button's label and enabled state during the countdown.
 */
package com.gn.app.custom.view.mine;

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

public class FindPasswordActivity extends SKYActivity<FindPasswordBiz> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class)
                .intent(FindPasswordActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_find_password);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        // Lets the user close the screen with a swipe gesture as well as the back button.
        initialSKYBuilder.swipBackIsOpen(true);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("找回密码");
    }

    @OnClick({R.id.iv_back, R.id.btn_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // One handler serves all three click ids, so each listed id needs its own case.
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.btn_code:
                biz().sendCode();
                break;
            case R.id.btn_confirm:
                biz().save();
                break;
        }
    }

    public void setCodeText(String text) {
        btnCode.setText(text);
    }

    /**
     * The parameter is boxed, so passing null would throw when it is unboxed for setEnabled.
     */
    public void setCodeEnabled(Boolean isEnable) {
        btnCode.setEnabled(isEnable);
    }

    /**
     * The getters return the raw text without trimming, so input made only of spaces passes the
     * empty checks in FindPasswordBiz.
     */
    public String getCode() {
        return etCode.getText().toString();
    }

    public String getPhone() {
        return etPhone.getText().toString();
    }

    public String getPassword() {
        return etPwd.getText().toString();
    }
}
