/*
 * Supplies Matisse's picker with thumbnails loaded by Glide 4 as bitmaps, each scaled to a resize
 * by resize square and center-cropped, with Matisse's placeholder shown while loading.
 */
package com.gn.app.custom.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse 选图页用 Glide 4 加载缩略图
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap decodes a single frame, so animated GIFs appear as still thumbnails.
        Glide.with(context).asBitmap().load(uri)
                .apply(new RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
                .into(imageView);
    }
}
