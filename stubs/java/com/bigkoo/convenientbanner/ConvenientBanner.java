// Stand-in for the ConvenientBanner 2.0 library: pages the items through the app's holders, with indicator dots and auto turning
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    public enum PageIndicatorAlign { CENTER_HORIZONTAL }

    protected final ViewPager pager;
    protected final LinearLayout dots;
    private Drawable[] dotImages; // [未选中, 选中]
    private long turnMillis;
    private boolean turning;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter a = pager.getAdapter();
            if (a != null && a.getCount() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % a.getCount());
            postDelayed(this, turnMillis);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(dots, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDots(position);
            }
        });
    }

    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        Drawable[] images = new Drawable[pageIndicatorId.length];
        for (int i = 0; i < images.length; i++) images[i] = ContextCompat.getDrawable(getContext(), pageIndicatorId[i]);
        setDotImages(images);
        return this;
    }

    protected void setDotImages(Drawable... images) {
        dotImages = images;
        buildDots();
    }

    /**
     * The align argument is ignored, and the dots stay centred at the bottom; the library can also
     * align them left or right.
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) dots.getLayoutParams();
        lp.addRule(ALIGN_PARENT_LEFT, 0);
        lp.addRule(ALIGN_PARENT_RIGHT, 0);
        lp.addRule(CENTER_HORIZONTAL);
        dots.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setPages(final CBViewHolderCreator holderCreator, final List<T> datas) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count is the real number of items, so swiping stops at both ends and only
                // auto turning wraps from the last page to the first; the library loops swiping
                // endlessly by default.
                return datas == null ? 0 : datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View view = holder.createView(container.getContext());
                holder.UpdateUI(container.getContext(), position, datas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildDots();
        return this;
    }

    /**
     * Turning keeps running while the user drags a page; the library stops it on touch down and
     * starts it again when the finger lifts.
     */
    public ConvenientBanner startTurning(long autoTurningTime) {
        turnMillis = autoTurningTime;
        turning = true;
        removeCallbacks(turn);
        postDelayed(turn, autoTurningTime);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        if (turning) postDelayed(turn, turnMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private void buildDots() {
        dots.removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (dotImages == null || dotImages.length < 2 || count < 2) return;
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(4), 0, dp(4), 0);
            dots.addView(dot);
        }
        markDots(pager.getCurrentItem());
    }

    private void markDots(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            Drawable d = dotImages[i == position ? 1 : 0];
            Drawable.ConstantState state = d == null ? null : d.getConstantState();
            ((ImageView) dots.getChildAt(i)).setImageDrawable(state != null ? state.newDrawable() : d);
        }
    }

    protected int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
