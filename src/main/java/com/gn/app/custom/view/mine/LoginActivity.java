/*
 * Login screen. It checks that both fields are filled, then passes them to LoginBiz.login, and it
 * links to the password-reset and registration screens. On start it shows the user agreement
 * dialog while the "first_login" preference reads true (default true) and "terms_service" reads
 * false (default false). Because LoginBiz stores true under "first_login" after a successful
 * login, that alone does not stop the dialog; whether it shows depends on "terms_service".
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.gn.app.custom.R;
import com.gn.app.custom.common.utls.SPUtils;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.view.dialog.UserAgreementDialogFragment;
import com.gn.app.custom.view.widget.ClearEditText;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class LoginActivity extends SKYActivity<LoginBiz> {
    /**
     * Replaced by a new instance each time showDialog runs.
     */
    private UserAgreementDialogFragment dialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_username)
    ClearEditText etUsername;
    @BindView(R.id.et_password)
    ClearEditText etPassword;

    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class)
                .intent(LoginActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_login);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("登录");

        //第一次登陆弹窗要求查看用户协议；
        if ((Boolean) SPUtils.get(this, "first_login", true) && !(Boolean) SPUtils.get(this, "terms_service", false)) {
            //显示弹窗
            showDialog();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_forget_password, R.id.tv_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back uses finish() directly, while the other screens in this package call
                // close().
                finish();
                break;
            case R.id.tv_forget_password:
                FindPasswordActivity.intent();
                break;
            case R.id.tv_register:
                RegisterActivity.intent();
                break;
            case R.id.tv_login:
                // Both fields are checked only for emptiness before the request. The server
                // decides whether the phone and password are valid.
                if (TextUtils.isEmpty(etUsername.getText().toString())) {
                    CommonHelper.toast().show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    CommonHelper.toast().show("请输入密码");
                    return;
                }
                biz().login(etUsername.getText().toString(), etPassword.getText().toString());
                break;
        }
    }

    /**
     * Swaps each field's background between its focused and unfocused drawables.
     */
    @OnFocusChange({R.id.et_username, R.id.et_password})
    void onPasswordFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.bg_et_common_s);
        } else {
            v.setBackgroundResource(R.drawable.bg_et_common_n);
        }
    }

    public void showDialog() {
        dialog = UserAgreementDialogFragment.getInstance();
        // The isAdded check keeps show from being called on a fragment that is already attached.
        if (!dialog.isAdded())
            dialog.show(getSupportFragmentManager());  //显示弹窗
    }
}
