/*
 * Shows the detail of one return transaction. intent() puts a BookModel.BookInfo into a Bundle
 * under "data" and opens the screen. BookReturnDetailBiz reads that item back and passes it to
 * showInfo, which fills the summary text views. It then fetches the tray list and hands it to
 * setItems, which fills the recycler adapter configured in build.
 */
package com.gn.app.custom.view.mine.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.BookModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.mine.record.adapter.BookReturnTrayListAdapter;

import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class BookReturnDetailActivity extends SKYActivity<BookReturnDetailBiz> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_shipment_name)
    TextView tvShipmentName;

    /**
     * The "data" key has to match the key BookReturnDetailBiz.initBiz reads; a BookInfo stored
     * under any other key is never found.
     */
    public static final void intent(BookModel.BookInfo bookInfo) {
        Bundle b = new Bundle();
        b.putSerializable("data", bookInfo);
        SKYHelper.display(SKYIDisplay.class).intent(BookReturnDetailActivity.class, b);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_book_return_detail);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        // The rv_tray recycler, its vertical manager and the tray adapter are set up here, so
        // adapter() in setItems returns this BookReturnTrayListAdapter.
        initialSKYBuilder.recyclerviewId(R.id.rv_tray);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initialSKYBuilder.recyclerviewAdapter(new BookReturnTrayListAdapter(this));
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTitle.setText("交易详情");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }

    /**
     * Called by the biz as soon as the passed item is read, before the detail request returns, so
     * the summary appears without waiting for the network.
     */
    public void showInfo(BookModel.BookInfo info) {
        tvTime.setText(info.create_time);
        tvShipmentName.setText(info.site_name);

        tvAmount.setText(StringUtil.getDisplayAmount(info.refund_amount));
        // The count is turned into a String first because TextView.setText(int) would treat the
        // number as a string resource id.
        tvCount.setText(info.count + "");
        tvStatus.setText(StringUtil.getReturnStatus(info.status));
    }

    /**
     * Replaces the adapter's whole item list with the tray rows from the detail reply.
     */
    public void setItems(List<BookModel.BookInfo> items) {
        adapter().setItems(items);
    }

}
