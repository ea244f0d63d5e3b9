/*
 * Lists sublease records with number, time, both parties, count and trade mode, and offers a
 * cancel button on rows still unconfirmed. A row tap opens LeaseDetailActivity with the whole
 * item. Cancel sends only the item's code to SubletRecordActivityBiz.cancelSublease. Both handlers
 * resolve the item from the holder's position at click time.
 */
package com.gn.app.custom.view.mine.adapter;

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
import com.gn.app.custom.view.home.lease.LeaseDetailActivity;
import com.gn.app.custom.view.mine.SubletRecordActivityBiz;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 转租记录,未确认(sure_status 0)的可取消;点击条目进入租赁详情
 */
public class SubletRecordAdapter extends SKYRVAdapter<LeaseModel.ListBean, SKYHolder> {

    public SubletRecordAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sublet_record, parent, false);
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
        @BindView(R.id.tv_seller)
        TextView tvSeller;
        @BindView(R.id.tv_buyer)
        TextView tvBuyer;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @OnClick({R.id.ll_item, R.id.tv_cancel})
        public void onViewClicked(View view) {
            // Fetched once before the switch, so both branches act on the same item.
            LeaseModel.ListBean item = getItem(getAdapterPosition());
            switch (view.getId()) {
                case R.id.ll_item:
                    // The full item object is handed over here, whereas cancel needs only its
                    // code.
                    LeaseDetailActivity.intent(item);
                    break;
                case R.id.tv_cancel:
                    biz(SubletRecordActivityBiz.class).cancelSublease(item.code);
                    break;
            }
        }

        @Override
        public void bindData(LeaseModel.ListBean model, int position) {
            tvCode.setText(model.lease_num);
            tvTime.setText(model.create_time);
            tvSeller.setText(model.seller_man);
            tvBuyer.setText(model.buyer_man);
            tvCount.setText(model.count + "");
            // trade_mode 0 转租自有托盘, 1 网点协助
            tvType.setText(model.trade_mode == 1 ? "网点协助" : "托盘转租");
            // Only sure_status 0 shows cancel; any other status hides it. Setting the visibility
            // on each bind stops a recycled holder from keeping the button of an earlier
            // unconfirmed row.
            tvCancel.setVisibility(model.sure_status == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
