/*
 * Lets the user pick trays from a paged list by toggling each item's isSelect flag in place. The
 * flags live on the model objects, so whoever holds the list reads the selection from them. It
 * overrides newViewHolder to build its own holder subclass, which reuses the parent's views and
 * binding, and adds a load-more footer.
 */
package com.gn.app.custom.view.home.lease.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.TrayModel;

import sky.core.SKYActivity;
import sky.core.SKYHolder;

/**
 * 选择可转租的托盘：点行或勾选框切换 isSelect，保存时 TraySelectBiz 只取选中的行
 */
public class TraySelectAdapter extends TrayAdapter {

    public TraySelectAdapter(SKYActivity activity) {
        super(activity);
    }

    /**
     * Overridden so rows get this class's ItemHolder with the toggle handler; the parent's version
     * would build a holder without it.
     */
    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tray, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends TrayAdapter.ItemHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(TrayModel.TrayInfo model, int position) {
            super.bindData(model, position);
            cbSelect.setVisibility(View.VISIBLE);
            // The check state comes from the model, so a recycled row shows this item's selection
            // and not the previous one's.
            cbSelect.setChecked(model.isSelect);
        }

        @OnClick({R.id.ll_item, R.id.cb_select})
        public void onItemClicked() {
            TrayModel.TrayInfo info = getItem(getAdapterPosition());
            // Flips the flag on the model and sets the box to match, without notifying the
            // adapter. Both the row and the box route here.
            info.isSelect = !info.isSelect;
            cbSelect.setChecked(info.isSelect);
        }
    }
}
