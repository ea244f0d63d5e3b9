/*
 * Registration form with phone, SMS code, password twice, company, contact name and an agreement
 * toggle. The code and register buttons pass raw field text to RegisterBiz, which does all
 * checking and networking. RegisterBiz.countdown drives the code button back through
 * setCodeEnabled and setCodeText. Registration is blocked here until the agreement toggle is on.
 * The agreement text opens WebViewActivity with a fixed page URL and title.
 */
package com.gn.app.custom.view.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.view.widget.ClearEditText;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class RegisterActivity extends SKYActivity<RegisterBiz> {

    public static final void intent(){
        SKYHelper.display(SKYIDisplay.class).intent(RegisterActivity.class);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    /**
     * Second password field. Its text goes in as the first register argument and is compared with
     * etPwd in RegisterBiz.
     */
    @BindView(R.id.et_pwds)
    ClearEditText et_pwds;
    @BindView(R.id.et_company)
    ClearEditText etCompany;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.et_contact)
    ClearEditText etContact;
    @BindView(R.id.tv_service_agreement)
    TextView tvServiceAgreement;
    @BindView(R.id.img_agree)
    ImageView imgAgree;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    /**
     * Agreement flag stored as "no" or "yes". Only "no" is tested, so any other value counts as
     * agreed.
     */
    private String str_agree = "no";
    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_register);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.swipBackIsOpen(true);
        initialSKYBuilder.tintColor(R.color.colorPrimary);
        initialSKYBuilder.tintIs(true);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("注册");
    }

    @OnClick({R.id.btn_code, R.id.btn_register,R.id.iv_back,R.id.ll_agree,R.id.tv_service_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                biz().sendCode(etPhone.getText().toString());
                break;
            case R.id.btn_register:
                if(str_agree.equals("no")){
                    SKYHelper.toast().show("请阅读并同意筐转转服务协议");
                    return ;
                }
                // Argument order matters: register takes the confirmation password, phone,
                // password, code, company and contact, in that order.
                biz().register(et_pwds.getText().toString(),etPhone.getText().toString(),etPwd.getText().toString(),etCode.getText().toString(),etCompany.getText().toString(),etContact.getText().toString());
                break;
            case R.id.iv_back:
                close();
                break;
            case R.id.ll_agree:
                // Flips the flag and swaps the icon between the green and grey images, keeping
                // icon and flag in step.
                if(str_agree.equals("no")){
                    str_agree = "yes";
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.select_green);
                    imgAgree.setImageDrawable(rightDrawable);
                }else {
                    str_agree= "no";
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.select_gra);
                    imgAgree.setImageDrawable(rightDrawable);
                }
                break;
            case R.id.tv_service_agreement:
                // Plain Intent carrying the page address and title under the "url" and "title"
                // extra keys.
                Intent intent = new Intent(RegisterActivity.this,WebViewActivity.class);
                intent.putExtra("url","http://www.app-host.example/page/service.html");
                intent.putExtra("title","服务协议");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Called by RegisterBiz.countdown once a second with the remaining seconds, such as "60s", and
     * at the end with the default label.
     */
    public void setCodeText(String text) {
        btnCode.setText(text);
    }
    /**
     * countdown disables the button for the whole wait and enables it again when done.
     */
    public void setCodeEnabled(Boolean isEnable){
        btnCode.setEnabled(isEnable);
    }

}
