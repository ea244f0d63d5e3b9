/*
 * Lists return bookings with a load-more footer in the shared order row, showing apply number,
 * time, site, count, refund amount and return status. Row clicks and delete clicks go through the
 * overridable onItem and onDelete hooks. By default these open BookReturnDetailActivity and call
 * BookReturnListBiz.deleteBook, and BookReturnListAdapterAc overrides both. The delete button
 * appears only for status 0, and the pay button never appears.
 */
package com.gn.app.custom.view.home.book.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.BookModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.home.book.BookReturnListBiz;
import com.gn.app.custom.view.mine.record.BookReturnDetailActivity;

import sky.core.SKYActivity;
import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 预约还筐记录（BookRecordActivity 的标签页）。待审核（status 0）的预约可以删除；
 * BookReturnListAdapterAc 用同一行，只换了详情页和 biz
 */
public class BookReturnListAdapter extends SKYRVAdapter<BookModel.BookInfo, SKYHolder> {

    public BookReturnListAdapter(SKYFragment fragment) {
        super(fragment);
    }

    /**
     * Lets the same list be hosted by an activity, as BookReturnListAdapterAc does.
     */
    public BookReturnListAdapter(SKYActivity activity) {
        super(activity);
    }

    /**
     * Override point for the row click. The default opens the return detail with the whole item.
     */
    protected void onItem(BookModel.BookInfo item) {
        BookReturnDetailActivity.intent(item);
    }

    /**
     * Override point for deletion. Only the booking code is handed to the biz.
     */
    protected void onDelete(BookModel.BookInfo item) {
        biz(BookReturnListBiz.class).deleteBook(item.code);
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

    public class ItemHolder extends OrderHolder<BookModel.BookInfo> {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(BookModel.BookInfo model, int position) {
            // The amount column shows refund_amount. The status text comes from
            // StringUtil.getReturnStatus rather than getBookStatus.
            setRow(model.apply_number, model.create_time, model.site_name, model.count + "",
                    StringUtil.getDisplayAmount(model.refund_amount), StringUtil.getReturnStatus(model.status));
            tvPay.setVisibility(View.GONE);
            tvDelete.setText("删除");
            tvDelete.setVisibility(model.status == 0 ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.ll_item)
        public void onItemClicked() {
            onItem(getItem(getAdapterPosition()));
        }

        @OnClick(R.id.tv_delete)
        public void onDeleteClicked() {
            onDelete(getItem(getAdapterPosition()));
        }
    }
}
