/*
 * Lists tray-return records in a fragment, showing number, time, site, total count and refund
 * amount per row. Whether rows offer an evaluate button is decided once, at construction, by
 * whether the host is JieSuanRecordListFragment. A row tap opens ReturnDetailActivity with the
 * whole item. Evaluate opens AddEvaluationActivity with the item's code and the "recoverapply"
 * type.
 */
package com.gn.app.custom.view.mine.record.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.ReturnBean;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.mine.evaluation.AddEvaluationActivity;
import com.gn.app.custom.view.mine.record.JieSuanRecordListFragment;
import com.gn.app.custom.view.mine.record.ReturnDetailActivity;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 还筐记录(未结算/已结算),点击条目进入还筐详情;已结算的可评价
 */
public class ReturnRecordListAdapter extends SKYRVAdapter<ReturnBean.ListBean, SKYHolder> {

    /**
     * Set once in the constructor and read on every bind, so it holds for all rows of one adapter.
     */
    private boolean settled;

    public ReturnRecordListAdapter(SKYFragment fragment) {
        super(fragment);
        // Any other fragment type gives false, and so does null, since instanceof is false for
        // null.
        settled = fragment instanceof JieSuanRecordListFragment;
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_return_record, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends SKYHolder<ReturnBean.ListBean> {

        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_site)
        TextView tvSite;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @OnClick({R.id.ll_item, R.id.tv_evaluate})
        public void onViewClicked(View view) {
            // Resolved once from the holder's position at click time and used by both branches.
            ReturnBean.ListBean item = getItem(getAdapterPosition());
            switch (view.getId()) {
                case R.id.ll_item:
                    ReturnDetailActivity.intent(item);
                    break;
                case R.id.tv_evaluate:
                    // AddEvaluationActivity 对 "recoverapply" 保存还筐评价
                    AddEvaluationActivity.intent(item.getCode(), "recoverapply");
                    break;
            }
        }

        @Override
        public void bindData(ReturnBean.ListBean model, int position) {
            tvCode.setText(model.getRecover_number());
            tvTime.setText(model.getCreate_time());
            tvSite.setText(model.getSite_name());
            tvCount.setText(model.getTotal_count() + "");
            // The refund goes through StringUtil.getDisplayAmount like the other money fields,
            // while the count above is shown raw.
            tvAmount.setText(StringUtil.getDisplayAmount(model.getRefund_amount()));
            // Because settled is fixed per adapter, either every row shows evaluate or none does.
            tvEvaluate.setVisibility(settled ? View.VISIBLE : View.GONE);
        }
    }
}
