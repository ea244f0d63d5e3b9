/*
 * Album list for the photo picker, built on SKYRVAdapter. Each row shows a folder's cover, its
 * name and a count of its real images, recomputed on every bind by walking the folder's entries.
 * Tapping a row asks the screen's SelectPhotoBiz to load the folder at that position.
 */
package com.gn.app.custom.common.view.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gn.app.custom.R;
import com.gn.app.custom.common.view.photo.model.PhotoFolder;
import com.gn.app.custom.common.view.photo.model.PhotoImage;
import com.gn.app.custom.common.view.photo.view.SelectPhotoBiz;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 选图页的相册列表：封面、名称、图片数（不算拍照占位）。点击让 SelectPhotoBiz 切到该相册
 */
public class PhotoFolderAdapter extends SKYRVAdapter<PhotoFolder, SKYHolder> {

    public PhotoFolderAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_folder, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<PhotoFolder> {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(PhotoFolder model, int position) {
            // Only TYPE_IMAGE entries are counted, so 12 entries with one of another type show 11,
            // and a null list shows 0.
            int count = 0;
            if (model.images != null) {
                for (PhotoImage image : model.images) {
                    if (image.type == PhotoImage.TYPE_IMAGE) {
                        count++;
                    }
                }
            }
            // A missing cover passes null to Glide instead of failing on model.cover;
            // thumbnail(0.1f) shows a tenth-size version first.
            Glide.with(ivCover.getContext()).load(model.cover == null ? null : model.cover.path).thumbnail(0.1f).into(ivCover);
            tvName.setText(model.name);
            tvCount.setText(count + "张");
        }

        @OnClick(R.id.ll_item)
        public void onItemClicked() {
            // The position is read at click time so it matches the folder's current index in the
            // list.
            biz(SelectPhotoBiz.class).loadFolder(getAdapterPosition());
        }
    }
}
