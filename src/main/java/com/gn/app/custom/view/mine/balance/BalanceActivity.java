/*
 * Balance overview screen that draws under a transparent status bar, asks BalanceBiz for the
 * user's details each time it resumes and shows the formatted balance the biz hands back through
 * showAmount. Taps on the back button and the three rows either close the screen or open the
 * detail, withdrawal or recharge screens through their static intent helpers.
 */
package com.gn.app.custom.view.mine.balance;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.util.DensityUtil;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class BalanceActivity extends SKYActivity<BalanceBiz> {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    /**
     * Opens this screen through the framework's display helper, so callers need no Context or
     * Intent.
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class)
                .intent(BalanceActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_balance);
        initialSKYBuilder.tintIs(true);
        // Tinting with a transparent colour and no fits-system padding lets the layout run under
        // the status bar, which is why fixTitleMargin adds the top margin by hand.
        initialSKYBuilder.tintColor(R.color.transparent);
        initialSKYBuilder.tintFitsSystem(false);
        return initialSKYBuilder;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the balance each time the screen comes
        // back to the front, for example after a withdrawal screen closes.
        biz().getDetail();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fixTitleMargin();
    }

    @OnClick({R.id.iv_back, R.id.rl_balance, R.id.rl_cash, R.id.rl_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.rl_balance:
                BalanceDetailActivity.intent();
                break;

            case R.id.rl_cash:
                CashActivity.intent();
                break;
            case R.id.rl_recharge:
                RechargeActivity.intent();
                break;

        }
    }

    // Pushes the title bar below the transparent status bar
    private void fixTitleMargin() {
        // The title gets a fixed 45 dp height converted to pixels; these new params replace the
        // ones from the layout file.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 45));
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        rlTitle.setLayoutParams(layoutParams);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, so the method then
        // returns 0 and the title gets no top margin.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void showAmount(String amount) {
        tvAmount.setText(amount);
    }
}
