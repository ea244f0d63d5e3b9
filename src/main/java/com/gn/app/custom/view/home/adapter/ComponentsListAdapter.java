/*
 * Shows a tray's components on the tray detail page, one row per component with its name and
 * count. It reuses the item_book_return_tray layout, and rows have no click handling.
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
 * 托盘详情的部件：名称和数量
 */
public class ComponentsListAdapter extends SKYRVAdapter<TrayDetailModel.ComponentsInfo, SKYHolder> {

    public ComponentsListAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_return_tray, parent, false);
        return new ItemHolder(v);
    }

    /**
     * Binds only the two text views it needs. Any other views in item_book_return_tray are left
     * untouched.
     */
    public class ItemHolder extends SKYHolder<TrayDetailModel.ComponentsInfo> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(TrayDetailModel.ComponentsInfo model, int position) {
            tvName.setText(model.unit_name);
            // The count is shown as the model gives it, with no prefix or formatting.
            tvCount.setText(model.unit_count);
        }
    }
}
