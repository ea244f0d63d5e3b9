package com.gn.app.custom.view.mine.record.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.ReturnModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.home.book.BookLeaseDetailActivity;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 还筐详情的产品明细页(条码明细见 HuanTiaoListAdapter),点击条目进入交易详情
 */
public class HuanKuangListAdapter extends SKYRVAdapter<ReturnModel.ReturnInfo, SKYHolder> {

    public HuanKuangListAdapter(SKYFragment fragment) {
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

        @OnClick(R.id.ll_item)
        public void onViewClicked() {
            BookLeaseDetailActivity.intent(getItem(getAdapterPosition()));
        }

        @Override
        public void bindData(ReturnModel.ReturnInfo model, int position) {
            tvName.setText(model.type_name);
            tvCount.setText(model.total_count + "");
            tvScan.setText(model.scan_count + "");
            tvNobar.setText(model.nobar_count + "");
            tvReturnFee.setText(StringUtil.getDisplayAmount(model.return_fee));
            tvAmount.setText(StringUtil.getDisplayAmount(model.refund_amount));
        }
    }
}
