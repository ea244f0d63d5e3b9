/*
 * Withdrawal form where the user picks a payout method and a site and enters an amount and payee
 * details, while CashBiz validates them and submits the request. Each payout row checks its own
 * box, clears the other three, records payType and shows only the account and bank-name fields
 * that method uses. CashBiz reads the fields back through the getters and writes the withdrawable
 * balance and the chosen site back through showMaxAmount and showSite.
 */
package com.gn.app.custom.view.mine.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.view.dialog.SiteSelectDialogFragment;
import com.gn.app.custom.view.widget.ClearEditText;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class CashActivity extends SKYActivity<CashBiz> {
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_max_amount)
    TextView tvMaxAmount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.cb_cash)
    CheckBox cbCash;
    @BindView(R.id.cb_card)
    CheckBox cbCard;
    @BindView(R.id.cb_alias)
    CheckBox cbAlias;
    @BindView(R.id.rl_pay_wx)
    RelativeLayout rlPayWx;
    @BindView(R.id.rl_pay_cash)
    RelativeLayout rlPayCash;
    @BindView(R.id.rl_pay_card)
    RelativeLayout rlPayCard;
    @BindView(R.id.rl_pay_alias)
    RelativeLayout rlPayAlias;
    @BindView(R.id.rl_site)
    RelativeLayout rlSite;
    @BindView(R.id.et_account)
    ClearEditText etAccount;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_bank_name)
    ClearEditText etBankName;
    @BindView(R.id.rl_acount)
    RelativeLayout rlAcount;
    @BindView(R.id.rl_bank_name)
    RelativeLayout rlBankName;
    @BindView(R.id.tv_confirm)
    Button tvConfirm;


    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class)
                .intent(CashActivity.class);
    }

    /**
     * Created on the first site tap and reused after that.
     */
    private SiteSelectDialogFragment siteSelectDialogFragment = null;
    // 0: bank card, 1: WeChat, 2: Alipay, 3: cash
    private int payType = 0;
    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_cash);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("提现申请");
        // The payee name is pre-filled from the stored user record and stays editable.
        etName.setText(CommonHelper.user().getUserDBModel().getName());
    }

    @OnClick({R.id.rl_pay_cash, R.id.rl_pay_card, R.id.rl_pay_alias, R.id.rl_pay_wx, R.id.rl_site, R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cash hides both account and bank name, matching CashBiz, which skips the account
            // check for type 3.
            case R.id.rl_pay_cash:
                cbAlias.setChecked(false);
                cbCard.setChecked(false);
                cbWx.setChecked(false);
                cbCash.setChecked(true);
                payType = 3;
                rlAcount.setVisibility(View.GONE);
                rlBankName.setVisibility(View.GONE);
                break;
            // Bank card is the only method that shows the bank-name field, which CashBiz requires
            // for type 0.
            case R.id.rl_pay_card:
                cbAlias.setChecked(false);
                cbCard.setChecked(true);
                cbWx.setChecked(false);
                cbCash.setChecked(false);
                rlBankName.setVisibility(View.VISIBLE);
                payType = 0;
                rlAcount.setVisibility(View.VISIBLE);
                break;
            // Alipay and WeChat show only the account field.
            case R.id.rl_pay_alias:
                cbAlias.setChecked(true);
                cbCard.setChecked(false);
                cbWx.setChecked(false);
                cbCash.setChecked(false);
                payType = 2;
                rlAcount.setVisibility(View.VISIBLE);
                rlBankName.setVisibility(View.GONE);
                break;
            case R.id.rl_pay_wx:
                cbAlias.setChecked(false);
                cbCard.setChecked(false);
                cbWx.setChecked(true);
                payType = 1;
                cbCash.setChecked(false);
                rlAcount.setVisibility(View.VISIBLE);
                rlBankName.setVisibility(View.GONE);
                break;
            case R.id.rl_site:
                if (siteSelectDialogFragment == null) {
                    siteSelectDialogFragment = SiteSelectDialogFragment.getInstance();
                }
                // isAdded keeps a second tap from showing the fragment again while it is already
                // on screen.
                if (!siteSelectDialogFragment.isAdded()) {
                    siteSelectDialogFragment.show(getSupportFragmentManager());
                }

                break;
            case R.id.iv_back:
                close();
                break;
            case R.id.tv_confirm:
                // A failed check in save only shows a toast, and the form stays open with its
                // input.
                biz().save();
                break;
        }
    }

    public void showMaxAmount(String amount) {
        tvMaxAmount.setText(amount);
    }

    public int getPayType(){
        return payType;
    }
    /**
     * Returns the typed text even when its row is hidden, and CashBiz sends it as is.
     */
    public String getAccount(){
        return etAccount.getText().toString();
    }
    public String getAmount(){
        // Raw text; CashBiz does the parsing and range checks.
        return etAmount.getText().toString();
    }
    public String getBankName(){
        return etBankName.getText().toString();
    }
    public String getName(){
        return etName.getText().toString();
    }

    /**
     * Called from CashBiz.onSiteSelect once a site is picked in the dialog.
     */
    public void showSite(String siteName) {
        tvSite.setText(siteName);
    }
}
