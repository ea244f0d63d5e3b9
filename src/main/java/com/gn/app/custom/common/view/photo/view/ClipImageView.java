/*
 * ImageView that draws the image normally, then lays a translucent black mask with a square hole
 * over it and a white outline around the hole. The frame is recomputed from the current size on
 * each draw, and one RectF and one Path are reused across draws.
 */
package com.gn.app.custom.common.view.photo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 裁剪头像用的图片：图片上画出居中的正方形裁剪框，框外变暗
 */
public class ClipImageView extends AppCompatImageView {

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final Path mask = new Path();

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A stroke of 2 dp, converted to pixels by the screen density.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * 裁剪框：边长为宽高中较小者的 4/5，居中
     */
    private RectF getClipFrame() {
        // For a 1000x800 view the side is 640, so the frame spans x 180 to 820 and y 80 to 720.
        float side = Math.min(getWidth(), getHeight()) * 0.8f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        frame.set(left, top, left + side, top + side);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF clip = getClipFrame();
        mask.reset();
        // EVEN_ODD fills the full rectangle minus the inner one, so the darkening covers only the
        // area outside the frame.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(clip, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        canvas.drawRect(clip, borderPaint);
    }
}
