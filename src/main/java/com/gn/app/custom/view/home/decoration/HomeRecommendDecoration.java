/*
 * Gives every item in a RecyclerView a blank gap below it. The gap height is converted from dp to
 * pixels once, in the constructor.
 */
package com.gn.app.custom.view.home.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gn.app.custom.util.DensityUtil;

/**
 * 推荐列表：每行下方留 spaceDp 的空白
 */
public class HomeRecommendDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomeRecommendDecoration(Context context, int spaceDp) {
        space = DensityUtil.dip2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the first item has no gap above it and left and right
        // stay flush.
        outRect.set(0, 0, 0, space);
    }
}
