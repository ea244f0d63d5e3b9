/*
 * Lists lease orders in the pay tab with paging, using item_order rows through OrderHolder and a
 * load-more footer from LoadMoreUtils. Each row shows the order number, time, site or party name,
 * count, formatted total and a paid state derived from verification_status. Only
 * verification_status 0 shows the pay button, and the delete button is always hidden. Tapping a
 * row opens LeaseDetailActivity with the item. Tapping pay opens PayActivity with the item's code,
 * its unpay amount and the lease pay type.
 */
package com.gn.app.custom.view.home.lease.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.LeaseModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.home.book.adapter.OrderHolder;
import com.gn.app.custom.view.home.lease.LeaseDetailActivity;
import com.gn.app.custom.view.mine.pay.PayActivity;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 租赁支付列表。未结算（verification_status 0）的租赁单可以付款；点击行进租赁详情
 */
public class LeasePayListAdapter extends SKYRVAdapter<LeaseModel.ListBean, SKYHolder> {

    public LeasePayListAdapter(SKYFragment fragment) {
        super(fragment);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        // The load-more footer comes from the shared LoadMoreUtils, so paging looks the same as in
        // the other lists.
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends OrderHolder<LeaseModel.ListBean> {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(LeaseModel.ListBean model, int position) {
            // 仓库直租显示网点，客户转租显示转租方
            setRow(model.lease_num, model.create_time, model.lease_style == 0 ? model.sites_name : model.ship_name,
                    model.count + "", StringUtil.getDisplayAmount(model.sum_fee),
                    model.verification_status == 0 ? "未支付" : "已支付");
            // Any verification_status other than 0 counts as paid, so the button is hidden for 1
            // and for every other value alike.
            tvPay.setVisibility(model.verification_status == 0 ? View.VISIBLE : View.GONE);
            // Lease rows have no delete action, so the shared button is hidden on every bind.
            tvDelete.setVisibility(View.GONE);
        }

        @OnClick(R.id.ll_item)
        public void onItemClicked() {
            // The item is fetched at tap time by the holder's current position, not kept from
            // bindData.
            LeaseDetailActivity.intent(getItem(getAdapterPosition()));
        }

        @OnClick(R.id.tv_pay)
        public void onPayClicked() {
            // Looked up when pay is tapped, so the code and amount belong to the row currently
            // shown.
            LeaseModel.ListBean item = getItem(getAdapterPosition());
            PayActivity.intent(item.code, item.unpay, PayActivity.PAY_ORDER_TYPE_LEASE); // 预约单只付预付部分
        }
    }
}
