/*
 * Shows one booking passed in through a Bundle, plus a vertical list of its tray items loaded
 * afterwards. intent() stores the BookInfo under "data". HuanLeaseDetailBiz reads it back, fills
 * the text fields through showInfo, then fetches the detail and hands the returned list to
 * setItems. setItems feeds the adapter configured in build().
 */
package com.gn.app.custom.view.home.book;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.BookModel;
import com.gn.app.custom.view.home.book.adapter.HuanLeaseTrayListAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class HuanLeaseDetailActivity extends SKYActivity<HuanLeaseDetailBiz>{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_shipment_name)
    TextView tvShipmentName;
    @BindView(R.id.tv_yingfu)
    TextView tv_yingfu;
    @BindView(R.id.tv_yufu)
    TextView tv_yufu;
    @BindView(R.id.tv_fangshi)
    TextView tv_fangshi;
    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.tv_num)
    TextView tv_num;
    public static final void intent(BookModel.BookInfo leaseInfo) {
        Bundle bundle = new Bundle();
        // The "data" key must match the key HuanLeaseDetailBiz.initBiz reads; if either side is
        // renamed, the Biz gets null.
        bundle.putSerializable("data", leaseInfo);
        SKYHelper.display(SKYIDisplay.class).intent(HuanLeaseDetailActivity.class, bundle);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.activity_huan_detail);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        builder.swipBackIsOpen(true);
        // setItems goes through adapter(), so this recycler id and the HuanLeaseTrayListAdapter
        // below must stay paired.
        builder.recyclerviewId(R.id.rv_tray);
        builder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        builder.recyclerviewAdapter(new HuanLeaseTrayListAdapter(this));
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("预约详情");
    }

    /**
     * Called by the Biz at startup with the model from the Bundle, not with the server response.
     */
    public void showInfo(BookModel.BookInfo model) {
        tvTime.setText(model.create_time);
        tvShipmentName.setText(model.shipment_name);
        tv_yingfu.setText(model.apply_number);
        tv_yufu.setText(model.recover_time);
        tv_fangshi.setText(model.license_number);
        // Concatenating with "" yields a String, so the CharSequence overload of setText is used
        // for count.
        tv_count.setText(model.count+"");
        tv_num.setText(model.count+"");



    }

    /**
     * Replaces the tray rows with the list returned by the detail request.
     */
    public void setItems(List<BookModel.BookInfo> items) {
        adapter().setItems(items);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }
}
