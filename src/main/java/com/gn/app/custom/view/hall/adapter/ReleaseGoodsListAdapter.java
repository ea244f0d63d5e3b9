/*
 * Shows the user's own published goods using GoodsListAdapter's row, with edit and delete made
 * visible through editVisibility. Its own ItemHolder replaces the parent's, so these rows have no
 * whole-row click to the detail page.
 */
package com.gn.app.custom.view.hall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.view.home.PublishActivity;
import com.gn.app.custom.view.mine.record.PublishRecordBiz;

import sky.core.SKYFragment;

/**
 * 我发布的商品（行同 GoodsListAdapter）：编辑回到发布页（"edit"），删除先经 PublishRecordBiz 确认
 */
public class ReleaseGoodsListAdapter extends GoodsListAdapter {

    public ReleaseGoodsListAdapter(SKYFragment fragment) {
        super(fragment);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new ItemHolder(v);
    }

    @Override
    protected int editVisibility() {
        return View.VISIBLE;
    }

    public class ItemHolder extends GoodsHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.tv_edit)
        public void onEditClicked() {
            // The whole GoodsInfo goes to the publish page, together with the "edit" mode string.
            PublishActivity.intent(getItem(getAdapterPosition()), "edit");
        }

        @OnClick(R.id.tv_delete)
        public void onDeleteClicked() {
            // Nothing is deleted here. Only the code is passed, so PublishRecordBiz can ask for
            // confirmation first.
            biz(PublishRecordBiz.class).showConfirm(getItem(getAdapterPosition()).code);
        }
    }
}
