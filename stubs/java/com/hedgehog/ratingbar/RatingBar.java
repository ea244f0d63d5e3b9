// Stand-in for the hedgehog RatingBar library: a row of five stars the user taps
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingBar extends View {
    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float star;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    /**
     * Attributes are ignored, so there are always five painted stars and taps choose whole stars
     * only; the library reads star count, icons and half-star mode from XML.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float starCount) {
        star = Math.max(0, Math.min(COUNT, starCount));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private float starSize() {
        return Math.min(getHeight(), getWidth() / (float) COUNT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        path.reset();
        for (int i = 0; i < COUNT; i++) {
            float cx = size * i + size / 2, cy = getHeight() / 2f;
            for (int k = 0; k < 10; k++) { // 外、内顶点交替的五角星
                double a = Math.PI * k / 5 - Math.PI / 2;
                float r = size * (k % 2 == 0 ? 0.45f : 0.18f);
                float x = cx + (float) (r * Math.cos(a)), y = cy + (float) (r * Math.sin(a));
                if (k == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            path.close();
        }
        paint.setColor(0xFFDDDDDD);
        canvas.drawPath(path, paint);
        canvas.save();
        canvas.clipRect(0, 0, size * star, getHeight());
        paint.setColor(0xFFFFB400);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || starSize() <= 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int count = Math.max(1, Math.min(COUNT, (int) (event.getX() / starSize()) + 1));
            setStar(count);
            if (listener != null) listener.onRatingChange(count);
            performClick();
        }
        return true;
    }
}
