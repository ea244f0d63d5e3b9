/*
 * Lists lease bookings for payment with a load-more footer, using the same order row and status
 * labels as BookLeaseListAdapter. Only rows with status 1 show the pay button. It opens
 * PayActivity with the booking code, the unpaid amount and the appointment lease pay type. The
 * delete button is always hidden, and rows have no click of their own.
 */
package com.gn.app.custom.view.home.book.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.LeaseModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.mine.pay.PayActivity;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 预约租赁的支付列表。待支付（status 1）的行可以付款，付的是未付金额 unpay
 */
public class BookPayListAdapter extends SKYRVAdapter<LeaseModel.ListBean, SKYHolder> {

    public BookPayListAdapter(SKYFragment fragment) {
        super(fragment);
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

    public class ItemHolder extends OrderHolder<LeaseModel.ListBean> {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(LeaseModel.ListBean model, int position) {
            setRow(model.lease_num, model.create_time, model.sites_name, model.count + "",
                    StringUtil.getDisplayAmount(model.sum_fee), BookLeaseListAdapter.getBookStatus(model.status));
            // Set on each bind so recycled rows match their current status. For example, status 0
            // or 2 hides the button.
            tvPay.setVisibility(model.status == 1 ? View.VISIBLE : View.GONE);
            tvDelete.setVisibility(View.GONE);
        }

        @OnClick(R.id.tv_pay)
        public void onPayClicked() {
            LeaseModel.ListBean item = getItem(getAdapterPosition());
            // The amount passed is unpay, so the payment uses the unpaid amount rather than the
            // sum_fee total shown in the row.
            PayActivity.intent(item.code, item.unpay, PayActivity.PAY_APPOINTMENT_LEASE);
        }
    }
}
