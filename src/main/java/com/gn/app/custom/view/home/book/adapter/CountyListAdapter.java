/*
 * Shows one county name per row in the site-filter county list and passes the tapped county to
 * SiteSelectBiz.onCountySelect. The row layout is item_area, the same one the city and province
 * lists use. The holder writes countyName into tv_name and looks up its item by current adapter
 * position when tapped.
 */
package com.gn.app.custom.view.home.book.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.CountyModel;
import com.gn.app.custom.view.home.book.SiteSelectBiz;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 网点筛选的区县列表，点击交给 SiteSelectBiz.onCountySelect
 */
public class CountyListAdapter extends SKYRVAdapter<CountyModel.CountyInfo, SKYHolder> {

    public CountyListAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only to supply layout params; the row is not attached here because
        // the RecyclerView adds it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<CountyModel.CountyInfo> {

        @BindView(R.id.tv_name)
        TextView tvName;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CountyModel.CountyInfo model, int position) {
            tvName.setText(model.countyName);
        }

        @OnClick(R.id.tv_name)
        public void onItemClicked() {
            // The position is taken when the tap happens, so after recycling the county passed is
            // the one the row displays at that moment.
            biz(SiteSelectBiz.class).onCountySelect(getItem(getAdapterPosition()));
        }
    }
}
