/*
 * Lists a tray's path records on the tray detail page. Each row shows the record's time and
 * description as received, and rows are display only, in the order the items are given.
 */
package com.gn.app.custom.view.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;
import com.gn.app.custom.model.TrayDetailModel;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 托盘轨迹：时间和描述
 */
public class PathListAdapter extends SKYRVAdapter<TrayDetailModel.PathInfo, SKYHolder> {

    public PathListAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_path, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<TrayDetailModel.PathInfo> {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(TrayDetailModel.PathInfo model, int position) {
            tvTime.setText(model.create_time);
            // No formatting is applied to either field, and an empty description leaves the
            // content line blank.
            tvContent.setText(model.description);
        }
    }
}
