/*
 * Lists lease booking records with a load-more footer, reusing OrderHolder's order row.
 * getBookStatus maps the status code to a label and is shared with BookPayListAdapter. Rows with
 * status 0 show a cancel button that passes the booking code to BookLeaseListBiz.deleteBook. The
 * pay button is always hidden, and a row click opens the lease detail.
 */
package com.gn.app.custom.view.home.book.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.LeaseModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.home.book.BookLeaseListBiz;
import com.gn.app.custom.view.home.lease.LeaseDetailActivity;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 预约租赁记录，末尾的 null 由加载更多行显示。未审核（status 0）的预约可以取消
 */
public class BookLeaseListAdapter extends SKYRVAdapter<LeaseModel.ListBean, SKYHolder> {

    public BookLeaseListAdapter(SKYFragment fragment) {
        super(fragment);
    }

    /**
     * 预约状态：0 未审核，1 待支付，其余已支付
     */
    public static String getBookStatus(int status) {
        // Any code other than 0 or 1, including negatives, falls to the default label. For
        // example, 2 gives 已支付.
        switch (status) {
            case 0:
                return "未审核";
            case 1:
                return "待支付";
            default:
                return "已支付";
        }
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends OrderHolder<LeaseModel.ListBean> {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(LeaseModel.ListBean model, int position) {
            // count is turned into text by concatenation, and sum_fee is formatted by
            // getDisplayAmount, before setRow fills the row.
            setRow(model.lease_num, model.create_time, model.sites_name, model.count + "",
                    StringUtil.getDisplayAmount(model.sum_fee), getBookStatus(model.status));
            tvPay.setVisibility(View.GONE);
            // The button is relabelled here because BookReturnListAdapter uses the same item_order
            // button with the label 删除.
            tvDelete.setText("取消预约");
            // Visibility is set on every bind, so a row recycled from a status 0 item does not
            // keep the button.
            tvDelete.setVisibility(model.status == 0 ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.ll_item)
        public void onItemClicked() {
            LeaseDetailActivity.intent(getItem(getAdapterPosition()));
        }

        @OnClick(R.id.tv_delete)
        public void onDeleteClicked() {
            biz(BookLeaseListBiz.class).deleteBook(getItem(getAdapterPosition()).code);
        }
    }
}
