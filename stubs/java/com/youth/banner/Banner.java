// Stand-in for the youth Banner 1.4 library: pages the images through the app's ImageLoader, with dots and auto turning
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** 翻页、圆点与自动轮播沿用 ConvenientBanner 的替身 */
public class Banner extends ConvenientBanner<Object> {
    private ImageLoader imageLoader;
    private List<Object> images = new ArrayList<>();
    private int delayTime = 2000;

    public Banner(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes such as the delay time or the indicator images are not read here, unlike
     * the library's Banner, which takes them from XML.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDotImages(dot(0x88FFFFFF), dot(0xFFFFFFFF));
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images = new ArrayList<Object>(imageUrls);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** 5 靠左，7 靠右，其余居中 */
    public Banner setIndicatorGravity(int type) {
        LayoutParams lp = (LayoutParams) dots.getLayoutParams();
        lp.addRule(ALIGN_PARENT_LEFT, type == 5 ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, type == 7 ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, type == 5 || type == 7 ? 0 : TRUE);
        dots.setLayoutParams(lp);
        return this;
    }

    public Banner start() {
        setPages(new CBViewHolderCreator<Holder<Object>>() {
            @Override
            public Holder<Object> createHolder() {
                return new Holder<Object>() {
                    ImageView view;

                    @Override
                    public View createView(Context context) {
                        view = imageLoader.createImageView(context);
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return view;
                    }

                    @Override
                    public void UpdateUI(Context context, int position, Object data) {
                        imageLoader.displayImage(context, data, view);
                    }
                };
            }
        }, images);
        startTurning(delayTime);
        return this;
    }

    private GradientDrawable dot(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        d.setSize(dp(8), dp(8));
        return d;
    }
}
