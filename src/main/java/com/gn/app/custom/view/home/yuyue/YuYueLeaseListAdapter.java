/*
 * Lists lease bookings for one tab, with paging. The tab's status code comes from the host
 * fragment's arguments, not from each item. Each bind reads that code and derives the status label
 * and which button shows: pay for "1", cancel for "0", neither otherwise. Cancel goes to
 * YuYueLeaseListBiz.deleteBook with the item's code, and pay opens PayActivity with the code and
 * the unpaid amount parsed by parseAmount. A row tap opens YuLeaseDetailActivity.
 */
package com.gn.app.custom.view.home.yuyue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.YuYueLeaseModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.home.book.adapter.OrderHolder;
import com.gn.app.custom.view.mine.pay.PayActivity;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 预约租赁记录的一个标签页（"status"：0 未审核，1 待支付，2 已支付）。未审核的可以取消，待支付的付未付金额，
 * 点击行进预约详情
 */
public class YuYueLeaseListAdapter extends SKYRVAdapter<YuYueLeaseModel.ListBean, SKYHolder> {

    /**
     * Kept so getStatus can read the fragment's arguments; it is set once, in the constructor.
     */
    private SKYFragment host;

    public YuYueLeaseListAdapter(SKYFragment fragment) {
        super(fragment);
        host = fragment;
    }

    private String getStatus() {
        Bundle bundle = host.getArguments();
        // Missing arguments or a missing key give an empty code. That code matches neither "0" nor
        // "1", so the row reads 已支付 with both buttons hidden.
        return bundle == null ? "" : bundle.getString("status", "");
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends OrderHolder<YuYueLeaseModel.ListBean> {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(YuYueLeaseModel.ListBean model, int position) {
            String status = getStatus();
            setRow(model.getLease_num(), model.getBooking_time(), model.getSites_name(), model.getCount(),
                    StringUtil.getDisplayAmount(model.getSum_fee()),
                    "0".equals(status) ? "未审核" : "1".equals(status) ? "待支付" : "已支付");
            // Only tab "1" can pay, so rows on the other tabs hide the button on every bind.
            tvPay.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
            // The text is overwritten because item_order's delete button is shared; in this list
            // it cancels the booking.
            tvDelete.setText("取消预约");
            tvDelete.setVisibility("0".equals(status) ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.ll_item)
        public void onItemClicked() {
            // The second argument is the constant "1" whatever the tab's status.
            YuLeaseDetailActivity.intent(getItem(getAdapterPosition()), "1");
        }

        @OnClick(R.id.tv_delete)
        public void onDeleteClicked() {
            // Cancel is passed to the biz with only the booking's code; refreshing the list is
            // left to the biz.
            biz(YuYueLeaseListBiz.class).deleteBook(getItem(getAdapterPosition()).getCode());
        }

        @OnClick(R.id.tv_pay)
        public void onPayClicked() {
            YuYueLeaseModel.ListBean item = getItem(getAdapterPosition());
            // The unpaid amount arrives as a string and is turned into a double before PayActivity
            // receives it.
            PayActivity.intent(item.getCode(), parseAmount(item.getUnpay()), PayActivity.PAY_APPOINTMENT_LEASE);
        }
    }

    /**
     * Parses an amount string for PayActivity and returns 0 on null or unparsable input. For
     * example, " 12.50 " is trimmed to 12.5, and null or "abc" both give 0.
     */
    private static double parseAmount(String amount) {
        try {
            return Double.parseDouble(amount.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
