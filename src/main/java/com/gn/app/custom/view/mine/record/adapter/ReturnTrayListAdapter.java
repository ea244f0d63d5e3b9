/*
 * Shows the per-tray-type lines of a return: name, total, scanned and no-bar counts, return fee
 * and refund amount. Two constructors let either an activity or a fragment host it. Rows are
 * display-only, and no load-more footer is overridden.
 */
package com.gn.app.custom.view.mine.record.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;
import com.gn.app.custom.model.ReturnModel;
import com.gn.app.custom.util.StringUtil;

import sky.core.SKYActivity;
import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 还筐单的产品明细(按托盘类型)；还筐详情的产品明细页 HuanKuangListAdapter 用同一行
 */
public class ReturnTrayListAdapter extends SKYRVAdapter<ReturnModel.ReturnInfo, SKYHolder> {

    /**
     * Constructor for activity hosts; binding is the same as for fragment hosts.
     */
    public ReturnTrayListAdapter(SKYActivity activity) {
        super(activity);
    }

    /**
     * Constructor for fragment hosts, which lets a fragment screen reuse the same row binding.
     */
    public ReturnTrayListAdapter(SKYFragment fragment) {
        super(fragment);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_return_tray, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<ReturnModel.ReturnInfo> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_scan)
        TextView tvScan;
        @BindView(R.id.tv_nobar)
        TextView tvNobar;
        @BindView(R.id.tv_return_fee)
        TextView tvReturnFee;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ReturnModel.ReturnInfo model, int position) {
            tvName.setText(model.type_name);
            // The three counts are converted to text by concatenation and shown unformatted.
            tvCount.setText(model.total_count + "");
            tvScan.setText(model.scan_count + "");
            tvNobar.setText(model.nobar_count + "");
            tvReturnFee.setText(StringUtil.getDisplayAmount(model.return_fee));
            // Both money fields go through StringUtil.getDisplayAmount, unlike the counts.
            tvAmount.setText(StringUtil.getDisplayAmount(model.refund_amount));
        }
    }
}
