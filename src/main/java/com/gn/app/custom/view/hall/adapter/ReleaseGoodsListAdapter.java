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
import com.gn.app.custom.view.home.PublishActivity;
import com.gn.app.custom.view.mine.record.PublishRecordBiz;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 我发布的商品：编辑回到发布页（"edit"），删除先经 PublishRecordBiz 确认
 */
public class ReleaseGoodsListAdapter extends SKYRVAdapter<GoodsModel.GoodsInfo, SKYHolder> {

    public ReleaseGoodsListAdapter(SKYFragment fragment) {
        super(fragment);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends SKYHolder<GoodsModel.GoodsInfo> {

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

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(GoodsModel.GoodsInfo model, int position) {
            GlideUtils.loadImageView(ivImg.getContext(), model.image1, R.mipmap.ic_bg_default_product, ivImg);
            tvName.setText(model.name);
            tvPrice.setText(StringUtil.getDisplayAmount(model.price) + "元/" + model.unit);
            tvAddress.setText(model.address);
            tvEdit.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
        }

        @OnClick(R.id.tv_edit)
        public void onEditClicked() {
            PublishActivity.intent(getItem(getAdapterPosition()), "edit");
        }

        @OnClick(R.id.tv_delete)
        public void onDeleteClicked() {
            biz(PublishRecordBiz.class).showConfirm(getItem(getAdapterPosition()).code);
        }
    }
}
