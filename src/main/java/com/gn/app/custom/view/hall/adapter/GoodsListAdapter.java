/*
 * Lists goods in the goods hall with paging. GoodsHolder builds the rows from item_goods, and the
 * edit and delete buttons take their visibility from editVisibility, which is GONE here and
 * overridden by ReleaseGoodsListAdapter. newViewHolder returns ItemHolder, which adds a row click
 * that opens the goods detail by code. The load-more row comes from LoadMoreUtils.
 */
package com.gn.app.custom.view.hall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.GoodsModel;
import com.gn.app.custom.util.GlideUtils;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.hall.GoodsDetailActivity;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 货源大厅的商品列表，点击进商品详情
 */
public class GoodsListAdapter extends SKYRVAdapter<GoodsModel.GoodsInfo, SKYHolder> {

    public GoodsListAdapter(SKYFragment fragment) {
        super(fragment);
    }

    @Override
    public GoodsHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    /** 编辑、删除按钮的可见性（ReleaseGoodsListAdapter 显示） */
    protected int editVisibility() {
        return View.GONE;
    }

    /**
     * item_goods 的一行，ReleaseGoodsListAdapter 共用；点击各自的子类处理
     */
    public class GoodsHolder extends SKYHolder<GoodsModel.GoodsInfo> {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public GoodsHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(GoodsModel.GoodsInfo model, int position) {
            GlideUtils.loadImageView(ivImg.getContext(), model.image1, R.mipmap.ic_bg_default_product, ivImg);
            tvName.setText(model.name);
            // The label is the formatted price followed by 元/ and the unit. For example, a unit of
            // kg ends the label with 元/kg.
            tvPrice.setText(StringUtil.getDisplayAmount(model.price) + "元/" + model.unit);
            tvAddress.setText(model.address);
            // Called on every bind, so one holder class serves both adapters and the subclass
            // decides whether the buttons appear.
            tvEdit.setVisibility(editVisibility());
            tvDelete.setVisibility(editVisibility());
        }
    }

    public class ItemHolder extends GoodsHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.ll_item)
        public void onItemClicked() {
            // Only the goods code is passed to the detail page.
            GoodsDetailActivity.intent(getItem(getAdapterPosition()).code);
        }
    }
}
