/*
 * Form for changing the password with an SMS code: it shows the stored phone, has a code button,
 * two password boxes and a confirm button. Clicks are forwarded to ModifyPasswordBiz. That class
 * reads the inputs through the getters and drives the code button's label and enabled state during
 * its countdown.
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

public class ModifyPasswordActivity extends SKYActivity<ModifyPasswordBiz> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R.id.sure_pwd)
    ClearEditText surePwd;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    /**
     * 默认打开方法
     **/
    public static final void intent() {
        // Opens the screen with no extras. The phone comes from the stored user in
        // ModifyPasswordBiz.initBiz.
        SKYHelper.display(SKYIDisplay.class).intent(ModifyPasswordActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.activity_modify_password);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        builder.swipBackIsOpen(true);

        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("密码修改");
    }

    @OnClick({R.id.iv_back, R.id.btn_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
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

    /**
     * Called once per second by the countdown with the remaining seconds, then once more to
     * restore the label.
     */
    public void setCodeText(String text){
        btnCode.setText(text);
    }
    /**
     * Disabled while the countdown runs, so no second code can be requested until it ends.
     */
    public void setCodeEnabled(Boolean isEnable){
        btnCode.setEnabled(isEnable);
    }
    public void showPhone(String phone){
        tvPhone.setText(phone);
    }
    public String getCode(){
        return etCode.getText().toString();
    }
    public String getPassword(){
        return etPwd.getText().toString();
    }
    public String getSurePassword(){
        return surePwd.getText().toString();
    }
}
