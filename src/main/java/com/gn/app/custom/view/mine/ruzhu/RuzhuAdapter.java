/*
 * Shows one row per RuzhuModel.ListBean record in a paging list. newViewHolder builds an
 * ItemHolder from item_ruzhu, and newLoadMoreHolder supplies the footer from LoadMoreUtils.
 * bindData copies each record's fields into the bound TextViews. A tap passes that record's code
 * on to RuZhuDetailActivity.
 */
package com.gn.app.custom.view.mine.ruzhu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.RuzhuModel;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 入驻记录,点击条目进入该次入驻的托盘列表
 */
public class RuzhuAdapter extends SKYRVAdapter<RuzhuModel.ListBean, SKYHolder> {

    public RuzhuAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ruzhu, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        // The footer comes from the shared LoadMoreUtils helper rather than from a layout of this
        // adapter.
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends SKYHolder<RuzhuModel.ListBean> {

        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_site)
        TextView tvSite;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_cycle)
        TextView tvCycle;
        @BindView(R.id.tv_benefit)
        TextView tvBenefit;
        @BindView(R.id.tv_years)
        TextView tvYears;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.ll_item)
        public void onViewClicked() {
            // Only the record's code goes to the detail screen; it must look up everything else
            // itself.
            RuZhuDetailActivity.intent(getItem(getAdapterPosition()).code);
        }

        @Override
        public void bindData(RuzhuModel.ListBean model, int position) {
            tvCode.setText(model.code);
            // 网点名称两个键都可能出现
            tvSite.setText(model.sites_name != null ? model.sites_name : model.site_name);
            tvName.setText(model.producer_type_name);
            // Appending "" turns each value into text. For a numeric field, passing a bare int
            // would select setText(int), which treats the number as a string resource id.
            tvCount.setText(model.count + "");
            tvCycle.setText(model.cycleCount + "");
            tvBenefit.setText(model.benefit + "");
            tvYears.setText(model.years + "");
            tvTime.setText(model.create_time);
        }
    }
}
