/*
 * Displays feedback entries as rows of content and creation time. There are no click handlers, and
 * unlike the paged record lists it does not override newLoadMoreHolder.
 */
package com.gn.app.custom.view.mine.record.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;
import com.gn.app.custom.model.AdviceModel;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 投诉建议列表
 */
public class AdviceListAdapter extends SKYRVAdapter<AdviceModel.BannerInfo, SKYHolder> {

    public AdviceListAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advice, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<AdviceModel.BannerInfo> {

        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(AdviceModel.BannerInfo model, int position) {
            // Text and time are set exactly as the model holds them, with no formatting or
            // empty-value handling.
            tvContent.setText(model.contant);
            tvTime.setText(model.create_time);
        }
    }
}
