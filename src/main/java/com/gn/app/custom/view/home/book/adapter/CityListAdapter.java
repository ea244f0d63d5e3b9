/*
 * Shows one city name per row in the site-filter city list and passes the tapped city to
 * SiteSelectBiz.onCitySelect. Each row is inflated from item_area, and the holder fills in the
 * name. At click time the holder reads its item through getItem(getAdapterPosition()).
 */
package com.gn.app.custom.view.home.book.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.CityModel;
import com.gn.app.custom.view.home.book.SiteSelectBiz;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 网点筛选的城市列表，点击交给 SiteSelectBiz.onCitySelect
 */
public class CityListAdapter extends SKYRVAdapter<CityModel.CityInfo, SKYHolder> {

    public CityListAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself, but the parent's
        // layout params still apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<CityModel.CityInfo> {

        @BindView(R.id.tv_name)
        TextView tvName;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CityModel.CityInfo model, int position) {
            tvName.setText(model.cityName);
        }

        @OnClick(R.id.tv_name)
        public void onItemClicked() {
            // The position is read at tap time, not captured in bindData, so a recycled holder
            // reports the city it now shows.
            biz(SiteSelectBiz.class).onCitySelect(getItem(getAdapterPosition()));
        }
    }
}
