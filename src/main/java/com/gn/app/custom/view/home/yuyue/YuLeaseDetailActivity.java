/*
 * Shows the detail of one lease booking: header fields from the booking passed in, plus a tray
 * list that arrives later from the server. intent stores the booking under "data" and a channel
 * under "channel" in a bundle. YuLeaseDetailBiz reads both in initBiz, calls showInfo at once,
 * then fetches the detail in the background. When that request succeeds it hands the list to
 * setItems, which fills the RecyclerView adapter set up in build.
 */
package com.gn.app.custom.view.home.yuyue;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.YuYueLeaseModel;
import com.gn.app.custom.model.ZuLinBean;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class YuLeaseDetailActivity extends SKYActivity<YuLeaseDetailBiz> {


    /**
     * The one-argument form always sends channel "1".
     */
    public static final void intent(YuYueLeaseModel.ListBean leaseInfo) {
        YuLeaseDetailActivity.intent(leaseInfo, "1");
    }

    public static final void intent(YuYueLeaseModel.ListBean leaseInfo, String channel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", leaseInfo);
        bundle.putString("channel", channel);
        // The keys "data" and "channel" must match what YuLeaseDetailBiz.initBiz reads back.
        SKYHelper.display(SKYIDisplay.class).intent(YuLeaseDetailActivity.class, bundle);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_shipment_name)
    TextView tvShipmentName;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_yuyuelease_detail);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.swipBackIsOpen(true);

        // rv_tray is the list that setItems fills once the detail request returns.
        initialSKYBuilder.recyclerviewId(R.id.rv_tray);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initialSKYBuilder.recyclerviewAdapter(new YuLeaseTrayListAdapter(this));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("预约详情");

    }

    /**
     * Called from the biz's initBiz with the booking taken from the bundle, before the detail
     * request starts, so the header shows without waiting on the network.
     */
    public void showInfo(YuYueLeaseModel.ListBean info) {
        tvTime.setText(info.getCreate_time());
        tvShipmentName.setText(info.getSites_name());
        tv_yingfu.setText(info.getSum_fee());
        tv_yufu.setText(info.getUnpay());
        tv_riqi.setText(info.getBooking_time());
        // Delivery type "0" shows the pickup text and "1" shows the delivery text. Any other value
        // leaves tv_fangshi as the layout set it.
        if (info.getDelivery_type().equals("0")){
            tv_fangshi.setText("自提");
        }else if (info.getDelivery_type().equals("1")){
            tv_fangshi.setText("配送");
        }
        // Appending "" turns the count into a string before it is set.
        tvCount.setText(info.getCount() + "");
        tv_danhao.setText(info.getLease_num());
        tv_shu.setText(info.getCount());
        tv_amount.setText(info.getSum_fee());
        tv_sum.setText(info.getUnpay());
    }


    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        close();
    }

    @BindView(R.id.tv_danhao)
    TextView tv_danhao;
    @BindView(R.id.tv_riqi)
    TextView tv_riqi;
    @BindView(R.id.tv_fangshi)
    TextView tv_fangshi;
    @BindView(R.id.tv_shu)
    TextView tv_shu;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.tv_yingfu)
    TextView tv_yingfu;
    @BindView(R.id.tv_yufu)
    TextView tv_yufu;

    /**
     * Called by the biz only after a "SUCCESS" detail response, and replaces whatever the adapter
     * held.
     */
    public void setItems(List<ZuLinBean.ListBean> list) {
        adapter().setItems(list);
    }

}
