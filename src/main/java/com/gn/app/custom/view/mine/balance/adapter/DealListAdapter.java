/*
 * Renders balance transactions by turning each numeric trade type into a label and a direction.
 * The amount is printed with a sign chosen by that direction, not by its stored sign. A status of
 * 1 reads as finished and any other value as in progress. Rows are display-only, with a load-more
 * footer for paging.
 */
package com.gn.app.custom.view.mine.balance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.DealModel;
import com.gn.app.custom.util.StringUtil;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 余额明细。trade_type: 1 充值, 2 订单支付, 3 提现, 4 收益转入;
 * 1、4 为收入(+),其余为支出(-)
 */
public class DealListAdapter extends SKYRVAdapter<DealModel.DealInfo, SKYHolder> {

    public DealListAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends SKYHolder<DealModel.DealInfo> {

        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(DealModel.DealInfo model, int position) {
            String type;
            boolean income;
            // Each known type fixes the direction regardless of the amount's own sign; only
            // unknown types fall back to the sign of amount.
            switch (model.trade_type) {
                case 2:
                    type = "订单支付";
                    income = false;
                    break;
                case 1:
                    type = "充值";
                    income = true;
                    break;
                case 3:
                    type = "提现";
                    income = false;
                    break;
                case 4:
                    type = "收益转入";
                    income = true;
                    break;
                default:
                    type = "其他";
                    // For an unrecognised type, zero or above counts as income; for example, type
                    // 7 with amount -3 is shown as an expense.
                    income = model.amount >= 0;
                    break;
            }
            tvType.setText(type);
            tvCode.setText(model.record_number);
            // The absolute value is formatted and the sign is supplied separately. A withdrawal
            // stored as 50 or as -50 both show as "-" plus the formatted 50, and a top-up stored
            // as -50 still shows "+".
            tvAmount.setText((income ? "+" : "-") + StringUtil.getDisplayAmount(Math.abs(model.amount)));
            tvTime.setText(model.create_time);
            // Only status 1 is treated as complete; 0, 2 or any other code shows the in-progress
            // text.
            tvStatus.setText(model.status == 1 ? "已完成" : "处理中");
        }
    }
}
