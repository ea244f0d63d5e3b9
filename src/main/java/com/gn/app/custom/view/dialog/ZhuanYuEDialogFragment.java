/*
 * Asks for an amount and prefills it with an income. getInstance stores the income under "income",
 * ZhuanYuEBiz reads it back, and initData copies it into the edit field as text. On confirm the
 * typed amount is parsed and compared with the income; if it is not larger, the typed text is
 * handed to XianKuangActivityBiz.incomeToBenefit when that biz exists. Cancel dismisses the
 * dialog, but the confirm branch never closes it.
 */
package com.gn.app.custom.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.util.DensityUtil;
import com.gn.app.custom.view.mine.XianKuangActivityBiz;
import com.gn.app.custom.view.widget.ClearEditText;

import sky.core.SKYBuilder;
import sky.core.SKYDialogFragment;

public class ZhuanYuEDialogFragment extends SKYDialogFragment<ZhuanYuEBiz> {


    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.ll_quxiao)
    LinearLayout llQuxiao;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;

    public static final ZhuanYuEDialogFragment getInstance(double sum) {

        ZhuanYuEDialogFragment dialogFragment = new ZhuanYuEDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble("income",sum);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {

        builder.layoutId(R.layout.dialogfragment_zhuanyue);

        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The income is a double, so 50 shows as "50.0"; the confirm check later parses this same
        // text back.
        setMoney(biz().getIncome()+"");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        Window win = getDialog().getWindow();
        // DensityUtil.dip2px(20) of side padding, together with MATCH_PARENT width, keeps the
        // content off the screen edges while the window spans the width.
        win.getDecorView().setPadding(DensityUtil.dip2px(20.0F), 0, DensityUtil.dip2px(20.0F), 0);  //解决边距

        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.CENTER);
        win.setWindowAnimations(R.style.bottomDialogStyle); //添加动画
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        getDialog().setCanceledOnTouchOutside(true);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getSKYStyle() {

        return R.style.dialog_common;
    }

    @OnClick({R.id.ll_quxiao, R.id.ll_sure})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_quxiao:

                dismiss();

                break;
            case R.id.ll_sure:

                // An amount equal to the income passes. Only a larger one is rejected, and the
                // dialog stays open. An empty or unreadable amount does nothing.
                double money;
                try {
                    money = Double.valueOf(etMoney.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                if (money > biz().getIncome()) {
                    CommonHelper.toast().show("转出额度不能大于收益");
                    return ;
                }

                // The lookup is guarded by isExist, so when no XianKuangActivityBiz is live, a
                // valid amount does nothing. The text is passed exactly as typed, not as the
                // parsed double.
                if (CommonHelper.isExist(XianKuangActivityBiz.class)) {
                    CommonHelper.biz(XianKuangActivityBiz.class).incomeToBenefit(etMoney.getText().toString());
                }

                break;
        }
    }

    /**
     * Overwrites whatever the user has typed. It is called both from initData and from
     * ZhuanYuEBiz.setSum.
     */
    public void setMoney(String sum) {

        etMoney.setText(sum);
    }
}
