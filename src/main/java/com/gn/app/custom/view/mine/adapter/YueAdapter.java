/*
 * Displays balance-transfer records in an activity, reusing the item_shouyi row layout with code,
 * creation time and amount. Rows have no click handling, and the shared load-more footer follows
 * the list.
 */
package com.gn.app.custom.view.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.XianKuangModel;
import com.gn.app.custom.util.StringUtil;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 收益转余额记录
 */
public class YueAdapter extends SKYRVAdapter<XianKuangModel.ListBean, SKYHolder> {

    public YueAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        // Same layout as ShouyiAdapter, so both lists bind the same three view ids and look alike.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shouyi, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends SKYHolder<XianKuangModel.ListBean> {

        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(XianKuangModel.ListBean model, int position) {
            tvCode.setText(model.code);
            tvTime.setText(model.create_time);
            // No sign prefix is added here, unlike ShouyiAdapter, which puts a leading plus on the
            // same field.
            tvAmount.setText(StringUtil.getDisplayAmount(model.amount));
        }
    }
}
