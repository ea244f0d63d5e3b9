/*
 * Lists lease orders in a fragment. The flag given at construction decides which action button
 * every row shows: pay for "0", evaluate for "1", neither for any other value. A row tap opens
 * LeaseDetailActivity with the whole item. Pay opens PayActivity with the code, the total fee and
 * the lease order type. Evaluate opens AddEvaluationActivity with the code and "lease".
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
import com.gn.app.custom.model.LeaseModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.home.lease.LeaseDetailActivity;
import com.gn.app.custom.view.mine.evaluation.AddEvaluationActivity;
import com.gn.app.custom.view.mine.pay.PayActivity;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 租赁记录。flag "0" 未支付:去支付; flag "1" 已支付:去评价。点击条目进入租赁详情
 */
public class LeaseRecordListAdapter extends SKYRVAdapter<LeaseModel.ListBean, SKYHolder> {

    /**
     * Compared in bindData by calling equals on string literals, so a null flag hides both buttons
     * instead of throwing.
     */
    private String flag;

    public LeaseRecordListAdapter(SKYFragment fragment, String flag) {
        super(fragment);
        this.flag = flag;
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lease_record, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends SKYHolder<LeaseModel.ListBean> {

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
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @OnClick({R.id.ll_item, R.id.tv_pay, R.id.tv_evaluate})
        public void onViewClicked(View view) {
            // Resolved from the holder's position before the switch and shared by all three
            // branches.
            LeaseModel.ListBean item = getItem(getAdapterPosition());
            switch (view.getId()) {
                case R.id.ll_item:
                    LeaseDetailActivity.intent(item);
                    break;
                case R.id.tv_pay:
                    // The raw sum_fee is passed, the same value bindData shows formatted in the
                    // amount field.
                    PayActivity.intent(item.code, item.sum_fee, PayActivity.PAY_ORDER_TYPE_LEASE);
                    break;
                case R.id.tv_evaluate:
                    // 除 "recoverapply" 外的flag都按租赁评价保存
                    AddEvaluationActivity.intent(item.code, "lease");
                    break;
            }
        }

        @Override
        public void bindData(LeaseModel.ListBean model, int position) {
            tvCode.setText(model.lease_num);
            tvTime.setText(model.create_time);
            // lease_style 0 仓库直租显示网点, 否则客户转租显示转出方
            tvSite.setText(model.lease_style == 0 ? model.sites_name : model.ship_name);
            tvCount.setText(model.count + "");
            tvAmount.setText(StringUtil.getDisplayAmount(model.sum_fee));
            // Both buttons depend on the adapter-wide flag, not on the item, so all rows in one
            // list show the same button. An unknown flag such as "2" hides both.
            tvPay.setVisibility("0".equals(flag) ? View.VISIBLE : View.GONE);
            tvEvaluate.setVisibility("1".equals(flag) ? View.VISIBLE : View.GONE);
        }
    }
}
