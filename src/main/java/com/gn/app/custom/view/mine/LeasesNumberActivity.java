/*
 * Shows the rental summary for the current user: total count, delay fee, unexpired count and
 * overdue count. initData sets the title and starts LeasesNumberActivityBiz.loadData, which calls
 * back into setViewData. The details tap opens LeasesNumberListActivity with the list from the
 * model the biz has kept.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.LeasesNumberModel;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class LeasesNumberActivity extends SKYActivity<LeasesNumberActivityBiz> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.tv_delay_fee)
    TextView tvDelayFee;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_unexpired_quantity)
    TextView tvUnexpiredQuantity;
    @BindView(R.id.tv_overdue_quantity)
    TextView tvOverdueQuantity;

    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class)
                .intent(LeasesNumberActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_leasesnumberactivity);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("在租数量");
        // The load runs after the title is set, and the fields stay empty until the reply arrives.
        biz().loadData();
    }

    /**
     * Each field goes straight to its view: count to the total, delayPrice to the fee,
     * noDealyCount to the unexpired count and delayCount to the overdue count.
     */
    public void setViewData(LeasesNumberModel.NumberInfoBean bean) {
        tvTotalNumber.setText(bean.count);
        tvDelayFee.setText(bean.delayPrice);
        tvUnexpiredQuantity.setText(bean.noDealyCount);
        tvOverdueQuantity.setText(bean.delayCount);
    }

    @OnClick({R.id.iv_back, R.id.tv_details})
    public void onViewClicked(View view) {
        // The back case closes the screen, and the details case needs a loaded model.
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.tv_details:
                // Until loadData has stored a model the tap does nothing. Its list is handed over
                // as it is.
                if (biz().getModel() == null) {
                    break;
                }
                LeasesNumberListActivity.intent(biz().getModel().list);
                break;
        }
    }
}
