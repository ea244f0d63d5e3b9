/*
 * FrameLayout that shows a full-width popup view over a half-transparent black mask, using bottom
 * slide animations. init must run once the layout already has children: it inserts the mask at
 * child index 1 and sizes the popup to the display width. switchMenu then shows or hides both
 * views together and records the result in isOpen. hide and show check that flag first, so
 * repeated calls do nothing.
 */
package com.gn.app.custom.common.view.photo.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.gn.app.custom.R;

public class PopBottomFrameLayout extends FrameLayout {
    private View maskView;
    private View popupView;
    /**
     * Only hide and show change this, and it must match the visibility of both views.
     */
    private boolean isOpen;

    public PopBottomFrameLayout(Context context) {
        super(context);
    }

    public PopBottomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopBottomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * popupView must already have layout params, because they are read and changed in place. A
     * null onClickListener makes a tap on the mask hide the popup.
     */
    public void init(View popupView, View.OnClickListener onClickListener) {
        isOpen = false;
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setBackgroundResource(R.color.alpha_50_black);
        if (onClickListener != null) {
            maskView.setOnClickListener(onClickListener);
        } else {
            maskView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
        }
        // Index 1 puts the mask above the first child and below any later ones, so the popup must
        // come after it. At least one child must already exist, or addView throws.
        addView(maskView, 1);
        maskView.setVisibility(View.GONE);

        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point out = new Point();
        display.getSize(out);
        // The width comes from the whole default display, not from this layout's own size.
        int width = out.x;
        this.popupView = popupView;
        ViewGroup.LayoutParams layoutParams = popupView.getLayoutParams();
        layoutParams.width = width;
        // Sets the popup to display width and content height.
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        popupView.setLayoutParams(layoutParams);
        popupView.setVisibility(View.GONE);
    }

    /**
     * Returns the new state: true after showing, false after hiding.
     */
    public boolean switchMenu() {
        if (isOpen) {
            hide();
        } else {
            show();
        }
        return isOpen;
    }

    /**
     * Hides the popup and the mask with their out animations and clears the flag; does nothing
     * when already closed.
     */
    private void hide() {
        if (isOpen) {
            popupView.setVisibility(GONE);
            popupView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_bottom_out));
            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_mask_out));
            isOpen = false;
        }
    }

    /**
     * Shows the popup and the mask with their in animations and sets the flag; does nothing when
     * already open.
     */
    private void show() {
        if (!isOpen) {
            popupView.setVisibility(VISIBLE);
            popupView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_bottom_in));
            maskView.setVisibility(VISIBLE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_mask_in));
            isOpen = true;
        }
    }
}
