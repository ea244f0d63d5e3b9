/*
 * Lists tray types in a dialog for the booking page. Each row shows the image, the name and a unit
 * price that depends on the booking type read from BookBiz. The price comes from
 * BookTrayAdapter.getUnitPrice, so the dialog and the booking list price a tray the same way. A
 * click resets the item's count and amount, passes it to BookBiz, asks it to recompute the total
 * and closes the dialog through TrayTypeListBiz.
 */
package com.gn.app.custom.view.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.model.TrayTypeModel;
import com.gn.app.custom.util.GlideUtils;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.dialog.TrayTypeListBiz;
import com.gn.app.custom.view.home.book.BookBiz;
import com.gn.app.custom.view.home.book.adapter.BookTrayAdapter;

import sky.core.SKYDialogFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 预约页的托盘类型弹窗，价格取自网点价格 priceInfo。选中后加入 BookBiz 的列表并关闭弹窗
 */
public class TrayTypeListAdapter extends SKYRVAdapter<TrayTypeModel.TrayTypeInfo, SKYHolder> {

    public TrayTypeListAdapter(SKYDialogFragment dialogFragment) {
        super(dialogFragment);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tray_type, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<TrayTypeModel.TrayTypeInfo> {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(TrayTypeModel.TrayTypeInfo model, int position) {
            GlideUtils.loadImageView(ivImg.getContext(), model.image, R.mipmap.ic_bg_default_product, ivImg);
            tvName.setText(model.name);
            // The price shows as zero when the item has no priceInfo, because getUnitPrice returns
            // 0 in that case.
            tvPrice.setText(StringUtil.getDisplayAmount(BookTrayAdapter.getUnitPrice(model, biz(BookBiz.class).getType())));
        }

        @OnClick(R.id.ll_item)
        public void onItemClicked() {
            TrayTypeModel.TrayTypeInfo info = getItem(getAdapterPosition());
            // trayCount 是库存数，不是预约数量：加入时从 0 开始，由用户在预约页填写
            info.count = 0;
            // The amount is reset together with the count, so the newly added row adds nothing to
            // the total until a quantity is entered.
            info.amount = 0;
            BookBiz bookBiz = biz(BookBiz.class);
            bookBiz.onTrayTypeSelect(info);
            // calTotal runs after onTrayTypeSelect, so the total is recomputed once the new item
            // has been handed over.
            bookBiz.calTotal();
            biz(TrayTypeListBiz.class).close();
        }
    }
}
