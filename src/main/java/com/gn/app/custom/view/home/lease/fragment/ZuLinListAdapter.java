/*
 * Lists the product lines of a lease order, one item_tray_count row per tray type with type name,
 * count and formatted amount. Two constructors let either a fragment or an activity host it.
 * YuLeaseTrayListAdapter extends it through the activity constructor. No paging footer is
 * provided.
 */
package com.gn.app.custom.view.home.lease.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;
import com.gn.app.custom.model.ZuLinBean;
import com.gn.app.custom.util.StringUtil;

import sky.core.SKYActivity;
import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 租赁单的产品明细（每种托盘类型一行：类型、数量、金额）。租赁详情的标签页和预约详情
 * （YuLeaseTrayListAdapter）共用
 */
public class ZuLinListAdapter extends SKYRVAdapter<ZuLinBean.ListBean, SKYHolder> {

    public ZuLinListAdapter(SKYFragment fragment) {
        super(fragment);
    }

    public ZuLinListAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_tray_count, and viewType is ignored because the list has one row
        // kind.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tray_count, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<ZuLinBean.ListBean> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ZuLinBean.ListBean model, int position) {
            tvName.setText(model.type_name);
            tvCount.setText(model.count);
            // sum_fee goes through StringUtil.getDisplayAmount, the same formatting the lease pay
            // list applies to its totals.
            tvAmount.setText(StringUtil.getDisplayAmount(model.sum_fee));
        }
    }
}
