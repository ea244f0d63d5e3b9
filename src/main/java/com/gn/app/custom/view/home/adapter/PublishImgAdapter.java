/*
 * Shows the publish page's images as a strip of thumbnails from path or URL strings. Tapping one
 * opens PicLookActivity with the full list and the tapped index, passing the tapped view for the
 * transition.
 */
package com.gn.app.custom.view.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.view.photo.view.PicLookActivity;
import com.gn.app.custom.util.GlideUtils;

import java.util.ArrayList;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 发布页的图片条，点击大图查看（iv_img 是共享元素 "avator"）
 */
public class PublishImgAdapter extends SKYRVAdapter<String, SKYHolder> {

    public PublishImgAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_img, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<String> {

        @BindView(R.id.iv_img)
        ImageView ivImg;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(String model, int position) {
            GlideUtils.loadImageView(ivImg.getContext(), model, R.mipmap.ic_bg_default_product, ivImg);
        }

        @OnClick(R.id.iv_img)
        public void onImgClicked(View view) {
            // new ArrayList copies the current items, so the viewer gets its own list. The adapter
            // position is the starting index; for example, tapping the third image starts the
            // viewer at index 2.
            PicLookActivity.intent(view, new ArrayList<>(getItems()), getAdapterPosition());
        }
    }
}
