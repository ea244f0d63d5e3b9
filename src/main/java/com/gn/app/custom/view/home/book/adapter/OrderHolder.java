/*
 * Base holder for item_order rows. It binds the layout's eight views and offers setRow to fill the
 * six text columns in one call. Subclasses implement bindData, call setRow, and then decide the
 * visibility and text of tvPay and tvDelete, which are protected for that reason. The other six
 * views are package-private, so subclasses in other packages can reach them only through setRow.
 */
package com.gn.app.custom.view.home.book.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;

import sky.core.SKYHolder;

/**
 * item_order 的一行：单号、时间、网点、数量、金额、状态，付款和删除按钮。预约租赁/支付/还筐、租赁支付、
 * 预约租赁记录的 ItemHolder 共用，按钮和点击各自处理
 */
public abstract class OrderHolder<T> extends SKYHolder<T> {

    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_pay)
    protected TextView tvPay;
    @BindView(R.id.tv_delete)
    protected TextView tvDelete;

    public OrderHolder(View itemView) {
        super(itemView);
    }

    /** 填单号到状态这六列 */
    protected void setRow(String code, String time, String site, String count, String amount, String status) {
        tvCode.setText(code);
        tvTime.setText(time);
        tvSite.setText(site);
        tvCount.setText(count);
        tvAmount.setText(amount);
        tvStatus.setText(status);
    }
}
