/*
 * Shows a customer dialog's contacts as a plain list of single text rows, reusing the item_area
 * layout. No click handling is attached, so the rows are display only.
 */
package com.gn.app.custom.view.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;
import com.gn.app.custom.model.CustomerModel;

import sky.core.SKYDialogFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 客户弹窗的联系人列表，只显示
 */
public class CustomerListAdapter extends SKYRVAdapter<CustomerModel.CustomerInfo, SKYHolder> {

    public CustomerListAdapter(SKYDialogFragment dialogFragment) {
        super(dialogFragment);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
        return new ItemHolder(v);
    }

    /**
     * Row holder whose tvName is bound to the tv_name view inside item_area through the BindView
     * annotation.
     */
    public class ItemHolder extends SKYHolder<CustomerModel.CustomerInfo> {

        @BindView(R.id.tv_name)
        TextView tvName;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CustomerModel.CustomerInfo model, int position) {
            // Only contact_man is shown. No other CustomerInfo field reaches the row.
            tvName.setText(model.contact_man);
        }
    }
}
