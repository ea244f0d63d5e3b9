/*
 * An EditText whose right-hand compound drawable acts as a clear button. The constructor picks the
 * icon from XML, or the system icon if XML gives none, and hides it. setClearIconVisible then
 * shows or hides it in response to focus changes, to text changes while focused, and to
 * hintDelete. Lifting a finger over the icon's strip empties the text, which fires onTextChanged
 * and hides the icon again.
 */
package com.gn.app.custom.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    /**
     * 清除图标：XML 里 drawableRight 指定的，没有则用系统图标
     */
    private Drawable mClearDrawable;
    /**
     * Holds the last value passed to onFocusChanged; onTextChanged reads it so that edits made
     * while unfocused never reveal the icon.
     */
    private boolean focused;
    /**
     * 只读时永久隐藏清除图标
     */
    private boolean hintDelete;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 2 of getCompoundDrawables is the right drawable; the order is left, top, right,
        // bottom.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Bounds must be set here because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws with the drawable's current bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view listens to itself, so every edit, including setText("") from a tap, passes
        // through onTextChanged.
        addTextChangedListener(this);
    }

    /**
     * 隐藏清除图标，之后不再显示
     */
    public void hintDelete() {
        hintDelete = true;
        setClearIconVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起的位置落在清除图标上时清空
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            float x = event.getX();
            // The hit strip lies between width minus the total right padding (padding plus
            // drawable plus drawable padding) and width minus the plain right padding. For
            // example, with width 300, padding 10, an icon 24 wide and 6 of drawable padding, the
            // strip is x in (260, 290).
            if (x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight()) {
                setText("");
            }
        }
        // The event still reaches super, so the tap also focuses the field and places the cursor
        // as usual.
        return super.onTouchEvent(event);
    }

    /**
     * 焦点在这里处理而不用 OnFocusChangeListener，页面自己的监听（ButterKnife @OnFocusChange）不受影响
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        this.focused = focused;
        // The icon appears only when focus arrives with text present; losing focus always hides
        // it.
        setClearIconVisible(focused && length() > 0);
    }

    protected void setClearIconVisible(boolean visible) {
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept. hintDelete overrides visible, so a
        // read-only field never gets the icon back.
        setCompoundDrawables(drawables[0], drawables[1], visible && !hintDelete ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (focused) {
            // Runs only while focused, so a programmatic setText on an unfocused field leaves the
            // icon hidden.
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
