/*
 * Lists the individual trays of an earnings detail in an activity, each with bar code and benefit.
 * Rows have no click handling, and no load-more footer is overridden.
 */
package com.gn.app.custom.view.mine.record.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;
import com.gn.app.custom.model.ShouDetailModel;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 闲筐收益详情:每个托盘的条码和收益
 */
public class ReturnXianListAdapter extends SKYRVAdapter<ShouDetailModel.TraysBean, SKYHolder> {

    public ReturnXianListAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xian_tray, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<ShouDetailModel.TraysBean> {

        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ShouDetailModel.TraysBean model, int position) {
            tvCode.setText(model.barCode);
            // benefit is shown raw by concatenation, without StringUtil.getDisplayAmount, so the
            // text follows Java's default number-to-string conversion; if it is a double, 2.0
            // shows as "2.0".
            tvAmount.setText(model.benefit + "");
        }
    }
}
