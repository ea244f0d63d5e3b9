/*
 * Shows one province name per row in the site-filter province list and passes the tapped province
 * to SiteSelectBiz.onProvinceSelect. Rows use the shared item_area layout. Binding writes
 * provinceName into tv_name. The click handler looks up the item by the holder's current adapter
 * position and calls the biz of the hosting activity.
 */
package com.gn.app.custom.view.home.book.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.ProvinceModel;
import com.gn.app.custom.view.home.book.SiteSelectBiz;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 网点筛选的省份列表，点击交给 SiteSelectBiz.onProvinceSelect
 */
public class ProvinceListAdapter extends SKYRVAdapter<ProvinceModel.ProvinceInfo, SKYHolder> {

    public ProvinceListAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached; the
        // RecyclerView attaches it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<ProvinceModel.ProvinceInfo> {

        @BindView(R.id.tv_name)
        TextView tvName;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ProvinceModel.ProvinceInfo model, int position) {
            tvName.setText(model.provinceName);
        }

        @OnClick(R.id.tv_name)
        public void onItemClicked() {
            // Reading the position inside the handler keeps the selection correct after the row
            // has been recycled for another province.
            biz(SiteSelectBiz.class).onProvinceSelect(getItem(getAdapterPosition()));
        }
    }
}
