/*
 * Centered agreement dialog that must be answered with one of its buttons, because outside taps,
 * cancelling and the back key are all disabled. Confirm stores acceptance through SPUtils under
 * "terms_service" and dismisses. Cancel stores refusal, dismisses and closes the login screen
 * through LoginBiz. Two links open WebViewActivity with a page URL and title, one for the service
 * agreement and one for the privacy policy.
 */
package com.gn.app.custom.view.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.utls.SPUtils;
import com.gn.app.custom.view.mine.LoginBiz;
import com.gn.app.custom.view.mine.WebViewActivity;

import sky.core.SKYBuilder;
import sky.core.SKYDialogFragment;

public class UserAgreementDialogFragment extends SKYDialogFragment<UserAgreementBiz> {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_service_agreement)
    TextView tvServiceAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;

    public static final UserAgreementDialogFragment getInstance() {
        UserAgreementDialogFragment userAgreementDialogFragment = new UserAgreementDialogFragment();

        Bundle bundle = new Bundle();
        userAgreementDialogFragment.setArguments(bundle);

        return userAgreementDialogFragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.dialogfragment_useragreementdialog);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getSKYStyle() {
        return R.style.dialog_common;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window win = getDialog().getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setWindowAnimations(R.style.bottomDialogStyle);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        win.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(false);
        // 使返回键无效
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Returns true for the back key on both key-down and key-up, which consumes it; any
            // other key returns false and is handled normally.
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // The dialog is also made non-cancelable, so it can only be left through the cancel or
        // confirm button.
        getDialog().setCancelable(false);

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * There is no default branch, so ids other than the four bound ones do nothing.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.tv_service_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Stores false under "terms_service", then dismisses and asks LoginBiz to close
                // its screen.
                SPUtils.put(getActivity(), "terms_service", false);
                dismiss();
                LoginBiz loginBiz = biz(LoginBiz.class);
                loginBiz.close();
                break;
            case R.id.tv_confirm:
                // Acceptance is stored as true under the same key, and the login screen stays
                // open.
                SPUtils.put(getActivity(), "terms_service", true);
                dismiss();
                break;
            case R.id.tv_service_agreement:
                // WebViewActivity receives the page address in the "url" extra and the heading in
                // "title"; here the title names the service agreement.
                Intent intenta = new Intent(getActivity(), WebViewActivity.class);
                intenta.putExtra("url", "http://www.company.example/page/service.html");
                intenta.putExtra("title", "服务协议");
                startActivity(intenta);
                break;
            case R.id.tv_privacy_policy:
                // Same launch, using the privacy-policy page and title.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "http://www.company.example/page/privacy.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
        }
    }
}
