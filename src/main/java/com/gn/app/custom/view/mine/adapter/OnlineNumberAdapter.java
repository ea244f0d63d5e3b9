/*
 * Lists rented trays one per row and lets the user ask for the fee of a single row. The fee button
 * hands that row's model object to OnlineNumberListBiz.getFree. bindData then shows the delay and
 * return prices only when they are zero or above, and leaves them blank while they are negative.
 */
package com.gn.app.custom.view.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.OnlineNumberModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.mine.OnlineNumberListBiz;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 在租记录(单个托盘),"计算费用"由OnlineNumberListBiz.getFree写回本行的delayPrice/returnPrice
 */
public class OnlineNumberAdapter extends SKYRVAdapter<OnlineNumberModel.OnlineNumberInfo, SKYHolder> {

    public OnlineNumberAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_number, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends SKYHolder<OnlineNumberModel.OnlineNumberInfo> {

        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.tv_delay_price)
        TextView tvDelayPrice;
        @BindView(R.id.tv_return_price)
        TextView tvReturnPrice;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.tv_fee)
        public void onViewClicked() {
            // Passes the item returned for the current position, so any fields getFree sets on
            // that object are what bindData reads the next time this row is bound.
            biz(OnlineNumberListBiz.class).getFree(getItem(getAdapterPosition()));
        }

        @Override
        public void bindData(OnlineNumberModel.OnlineNumberInfo model, int position) {
            tvCode.setText(model.bar_code);
            tvName.setText(model.type_name);
            tvTime.setText(model.basic_due_time);
            // Concatenation with an empty string turns delay_day into text; if it is an int,
            // passing it straight to setText would be taken as a string resource id.
            tvDay.setText(model.delay_day + "");
            // -1 表示还没有计算过费用
            tvDelayPrice.setText(model.delayPrice < 0 ? "" : StringUtil.getDisplayAmount(model.delayPrice));
            // Any negative value, not just -1, shows as an empty field. A price of exactly 0 is
            // passed to getDisplayAmount and displayed, not blanked.
            tvReturnPrice.setText(model.returnPrice < 0 ? "" : StringUtil.getDisplayAmount(model.returnPrice));
        }
    }
}
