/*
 * Lists tray types and quantities for a booked return in an activity, one row per type. Rows are
 * display-only, and no load-more footer is overridden.
 */
package com.gn.app.custom.view.mine.record.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;
import com.gn.app.custom.model.BookModel;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 预约还筐详情的托盘类型和数量
 */
public class BookReturnTrayListAdapter extends SKYRVAdapter<BookModel.BookInfo, SKYHolder> {

    public BookReturnTrayListAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_return_tray, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<BookModel.BookInfo> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(BookModel.BookInfo model, int position) {
            tvName.setText(model.tray_type_name);
            // count is turned into text by concatenation; if it is an int, a bare setText call
            // would look up a string resource instead.
            tvCount.setText(model.count + "");
        }
    }
}
