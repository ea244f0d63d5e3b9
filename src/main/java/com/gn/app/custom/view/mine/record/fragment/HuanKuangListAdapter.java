/*
 * Reuses the rows of ReturnTrayListAdapter for the product lines of a basket-return detail. It
 * inflates item_return_tray into its own ItemHolder subclass so that it can attach a row click
 * that opens BookLeaseDetailActivity for the tapped item.
 */
package com.gn.app.custom.view.mine.record.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.view.home.book.BookLeaseDetailActivity;
import com.gn.app.custom.view.mine.record.adapter.ReturnTrayListAdapter;

import sky.core.SKYFragment;

/**
 * 还筐详情的产品明细页(条码明细见 HuanTiaoListAdapter),行同 ReturnTrayListAdapter,点击条目进入交易详情
 */
public class HuanKuangListAdapter extends ReturnTrayListAdapter {

    public HuanKuangListAdapter(SKYFragment fragment) {
        super(fragment);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_return_tray, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends ReturnTrayListAdapter.ItemHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.ll_item)
        public void onViewClicked() {
            // The position is read at click time rather than kept from binding, so the click
            // follows rows that have moved since they were bound.
            BookLeaseDetailActivity.intent(getItem(getAdapterPosition()));
        }
    }
}
