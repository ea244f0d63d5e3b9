package com.gn.app.custom.view.home.book.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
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

    public class ItemHolder extends SKYHolder<LeaseModel.ListBean> {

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
        TextView tvPay;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(LeaseModel.ListBean model, int position) {
            tvCode.setText(model.lease_num);
            tvTime.setText(model.create_time);
            tvSite.setText(model.sites_name);
            tvCount.setText(model.count + "");
            tvAmount.setText(StringUtil.getDisplayAmount(model.sum_fee));
            tvStatus.setText(BookLeaseListAdapter.getBookStatus(model.status));
            tvPay.setVisibility(model.status == 1 ? View.VISIBLE : View.GONE);
            tvDelete.setVisibility(View.GONE);
        }

        @OnClick(R.id.tv_pay)
        public void onPayClicked() {
            LeaseModel.ListBean item = getItem(getAdapterPosition());
            PayActivity.intent(item.code, item.unpay, PayActivity.PAY_APPOINTMENT_LEASE);
        }
    }
}
