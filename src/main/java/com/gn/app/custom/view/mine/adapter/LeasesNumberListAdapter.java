/*
 * Lists leased quantities grouped by tray type, one item_leases_number row per type. Each row
 * shows the type name, the total count, the count split into not-delayed and delayed, and a delay
 * price. Tapping a row opens OnlineNumberListActivity with only that type's typeCode. No paging
 * footer is provided, so the whole list is shown at once.
 */
package com.gn.app.custom.view.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.LeasesNumberModel;
import com.gn.app.custom.view.mine.OnlineNumberListActivity;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 在租数量(按托盘类型),点击条目进入该类型的在租记录
 */
public class LeasesNumberListAdapter extends SKYRVAdapter<LeasesNumberModel.NumberInfoBean, SKYHolder> {

    public LeasesNumberListAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leases_number, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<LeasesNumberModel.NumberInfoBean> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_normal)
        TextView tvNormal;
        @BindView(R.id.tv_delay)
        TextView tvDelay;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.ll_item)
        public void onViewClicked() {
            // Only the type code is passed on; the next screen loads that type's leased records
            // itself.
            OnlineNumberListActivity.intent(getItem(getAdapterPosition()).typeCode);
        }

        @Override
        public void bindData(LeasesNumberModel.NumberInfoBean model, int position) {
            tvName.setText(model.typeName);
            // Appending "" turns each value into text. An int passed straight to setText would be
            // taken as a string resource id.
            tvCount.setText(model.count + "");
            tvNormal.setText(model.noDealyCount + "");
            tvDelay.setText(model.delayCount + "");
            // The delay price is shown as raw text, without the amount formatting the lease lists
            // apply.
            tvPrice.setText(model.delayPrice + "");
        }
    }
}
