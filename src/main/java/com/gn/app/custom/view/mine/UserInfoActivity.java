/*
 * Shows the account details: name and phone from the locally stored user, and contact, company,
 * address and verification status from the server. These are reloaded on every onResume through
 * UserInfoBiz. Each editable row opens ModifyActivity with its field type and current text, so the
 * refresh on return shows the change. The verification row opens AuActionActivity in a mode chosen
 * by the status, and the logout button signs out and closes this screen and MainActivity.
 */
package com.gn.app.custom.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.db.model.UserDBModel;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.UserDetailModel;
import com.gn.app.custom.view.home.MainActivity;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class UserInfoActivity extends SKYActivity<UserInfoBiz>  {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_renzheng)
    TextView tvRenzheng;
    Intent intent;
    /**
     * Verification status copied from the last detail load; it stays null until then.
     */
    String renzheng;

    /**
     * Static entry point that opens this screen through the framework's display helper.
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(UserInfoActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.activity_user_info);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("账号信息");
    }

    /**
     * Name and phone come from the stored user record, not from the server detail.
     */
    public void showInfo(UserDBModel model) {
        tvNickName.setText(model.getName());
        tvAccount.setText(model.getPhone());
    }

    @Override
    protected void onResume() {
        // Loading here rather than in initData also refreshes the fields after returning from
        // ModifyActivity or AuActionActivity.
        super.onResume();
        biz().loadInfo();
    }

    /**
     * Status "0" reads as not verified, "1" as under review, and any other value as verified, each
     * with its own colour; the raw status is kept in renzheng for the row tap.
     */
    public void showDetailInfo(UserDetailModel.UserDetailInfo model) {
        tvContactName.setText(model.contactMan);
        tvContactPhone.setText(model.contactPhone);
        tvCompanyName.setText(model.company);
        tvAddress.setText(model.address);
        renzheng = model.authStatus;
        if(model.authStatus.equals("0")){
            tvRenzheng.setText("未认证");
            tvRenzheng.setTextColor(getResources().getColor(R.color.weirenzheng));
        }else if(model.authStatus.equals("1")){
            tvRenzheng.setText("认证中");
            tvRenzheng.setTextColor(getResources().getColor(R.color.renzhengzhong));
        }else{
            tvRenzheng.setText("已认证");
            tvRenzheng.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_nick_name, R.id.rl_contact_name, R.id.rl_contact_phone, R.id.rl_company_name, R.id.rl_address, R.id.btn_login_out,R.id.rl_renzheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.rl_nick_name:
                ModifyActivity.intent(ModifyActivity.TYPE_NAME, tvNickName.getText().toString());
                break;
            case R.id.rl_contact_name:
                ModifyActivity.intent(ModifyActivity.TYPE_CONTACT_MAN, tvContactName.getText().toString());
                break;
            case R.id.rl_contact_phone:
                ModifyActivity.intent(ModifyActivity.TYPE_CONTACT_PHONE, tvContactPhone.getText().toString());
                break;
            case R.id.rl_company_name:
                ModifyActivity.intent(ModifyActivity.TYPE_COMPANY, tvCompanyName.getText().toString());
                break;
            case R.id.rl_address:
                ModifyActivity.intent(ModifyActivity.TYPE_ADDRESS, tvAddress.getText().toString());
                break;
            case R.id.rl_renzheng:
                // renzheng is set only in showDetailInfo, so until the detail has loaded the tap
                // does nothing. Status "0", "1" and any other value open AuActionActivity in modes
                // 0, 1 and 2, and "1" also shows a toast first.
                if (renzheng == null) {
                    break;
                }
                if(renzheng.equals("0")){
                    //TODO:用户认证
                    AuActionActivity.intent(0);
                }else if(renzheng.equals("1")){
                    //TODO:审核中
                    CommonHelper.toast().show("审核中，请耐心等待");
                    AuActionActivity.intent(1);
                }else{
                    //TODO:个人信息展示
                    AuActionActivity.intent(2);
                }
                break;
            // After signing out, the login screen is opened first, and then MainActivity and this
            // screen are closed.
            case R.id.btn_login_out:
                CommonHelper.user().logout();
                LoginActivity.intent();
                CommonHelper.ui(MainActivity.class).close();
                close();
                break;
        }
    }
}
