/*
 * Income screen: it shows the amount loaded by XianKuangActivityBiz, links to the detail and
 * balance screens, and offers a dialog that moves income into the balance. The biz fetches data
 * when it starts and writes the amount here through setTvAmountText. Tapping the action text opens
 * the transfer dialog only when that data exists and income is above zero; otherwise it shows a
 * toast.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.view.dialog.ZhuanYuEDialogFragment;
import com.gn.app.custom.view.mine.xiankuang.XianKuangDetailActivity;
import com.gn.app.custom.view.mine.xiankuang.YueActivity;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

/**
 * 闲筐收益
 */
public class XianKuangActivity extends SKYActivity<XianKuangActivityBiz> {


    @BindView(R.id.iv_back)
    ImageView           ivBack;
    @BindView(R.id.tv_title)
    TextView            tvTitle;
    @BindView(R.id.tv_save)
    TextView            tvSave;
    @BindView(R.id.toolbar)
    Toolbar             toolbar;
    @BindView(R.id.tv_amount)
    TextView            tv_amount;
    private ZhuanYuEDialogFragment dialog;

    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(XianKuangActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.activity_xk_balance);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTitle.setText("闲筐收益");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvSave.setText("转余额");
        tvSave.setTextColor(getResources().getColor(R.color.white));
        ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.ic_balance_back));
        // build sets only the page layout, so the title, action text and back icon are restyled
        // here in white on a green toolbar.
        toolbar.setBackgroundColor(getResources().getColor(R.color.green));
    }



    /**
     * 显示diaLog
     */
    public void showDialog() {
        // Does nothing until the biz has loaded data, since the dialog is seeded with the loaded
        // income.
        if (biz().getmData() == null) {return;}
        if (dialog == null || !dialog.isAdded()) { // 每次按当前收益新建，不沿用上次的额度和输入
            dialog = ZhuanYuEDialogFragment.getInstance(biz().getmData().getIncome());
        }
        // Keeps a dialog that is still attached, for example after a double tap, from being shown
        // a second time.
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager());
        }
    }

    /**
     * 收益金额
     * @param s
     */
    public void setTvAmountText(String s) {
        tv_amount.setText(s);
    }

    @OnClick({R.id.iv_back, R.id.rl_cash, R.id.rl_recharge, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_cash:// 收益明细
                XianKuangDetailActivity.intent();
                break;
            case R.id.rl_recharge:
                YueActivity.intent();
                break;
            case R.id.tv_save:
                // Income of 0 or less, or data not loaded yet, shows a toast instead of the
                // dialog.
                if (biz().getmData() != null && biz().getmData().getIncome() > 0) {
                    showDialog();
                } else {
                    CommonHelper.toast().show("收益为0无法转余额");
                }
                break;
        }
    }
}
