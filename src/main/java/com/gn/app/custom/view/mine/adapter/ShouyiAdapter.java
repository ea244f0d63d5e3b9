/*
 * Shows earnings entries in a fragment, each as code, creation time and amount, using the
 * item_shouyi layout that YueAdapter also binds. Rows have no click handlers and are display-only,
 * with the shared load-more footer for paging.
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
import com.gn.app.custom.model.XianModel;
import com.gn.app.custom.util.StringUtil;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 闲筐收益明细(按月)
 */
public class ShouyiAdapter extends SKYRVAdapter<XianModel.ReturnInfo, SKYHolder> {

    public ShouyiAdapter(SKYFragment fragment) {
        super(fragment);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shouyi, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends SKYHolder<XianModel.ReturnInfo> {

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
        public void bindData(XianModel.ReturnInfo model, int position) {
            tvCode.setText(model.code);
            tvTime.setText(model.create_time);
            // The plus sign is added whatever the amount's sign; YueAdapter binds the same layout
            // without any prefix.
            tvAmount.setText("+" + StringUtil.getDisplayAmount(model.amount));
        }
    }
}
