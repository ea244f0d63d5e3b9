/*
 * Shows one return record. It is launched through intent with a serialized ReturnInfo, its header
 * fields are filled from that object by showInfo, and its tray rows arrive later through setItems
 * once BookLeaseDetailBiz has fetched them.
 */
package com.gn.app.custom.view.home.book;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.ReturnModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.mine.record.adapter.ReturnTrayListAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class BookLeaseDetailActivity extends SKYActivity<BookLeaseDetailBiz>{
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_amount_scan)
    TextView tvAmountScan;
    @BindView(R.id.tv_amount_no_code)
    TextView tvAmountNoCode;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Stores the record under "data", the key that BookLeaseDetailBiz.initBiz reads back.
     */
    public static final void intent(ReturnModel.ReturnInfo returnInfo){

        Bundle bundle = new Bundle();
        bundle.putSerializable("data",returnInfo);

        SKYHelper.display(SKYIDisplay.class).intent(BookLeaseDetailActivity.class,bundle);
    }
    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        // Uses the return-detail layout and ReturnTrayListAdapter for the tray rows in rv_tray.
        builder.layoutId(R.layout.activity_return_detail);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        builder.recyclerviewId(R.id.rv_tray);
        builder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        builder.recyclerviewAdapter(new ReturnTrayListAdapter(this));

        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTitle.setText("交易详情");

    }

    /**
     * Fee fields go through StringUtil.getDisplayAmount. The total count is turned into text by
     * concatenating it with an empty string.
     */
    public void showInfo(ReturnModel.ReturnInfo returnInfo) {
        tvTime.setText(returnInfo.create_time);
        tvSite.setText(returnInfo.site_name);
        tvAmountScan.setText(StringUtil.getDisplayAmount(returnInfo.scan_refund_fee));
        tvAmountNoCode.setText(StringUtil.getDisplayAmount(returnInfo.nobar_refund_fee));
        tvAmount.setText(StringUtil.getDisplayAmount(returnInfo.return_fee));
        tvCount.setText(""+returnInfo.total_count);

    }

    /**
     * Replaces the adapter's rows with the list fetched by the biz.
     */
    public void setItems(List<ReturnModel.ReturnInfo> returnInfoList) {
        adapter().setItems(returnInfoList);
    }

    @OnClick(R.id.btn_return)
    public void onViewClicked() {
        close();
    }
}
