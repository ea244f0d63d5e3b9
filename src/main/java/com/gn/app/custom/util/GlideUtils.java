/*
 * One helper that loads a URL into an ImageView with Glide, using a single drawable resource for
 * both the loading and error states.
 */
package com.gn.app.custom.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片
 */
public class GlideUtils {

    /**
     * 加载中和加载失败都显示 placeholderRes
     */
    public static void loadImageView(Context context, String url, int placeholderRes, ImageView view) {
        // A null url also leaves placeholderRes showing, since the error state uses the same
        // drawable.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(view);
    }
}
