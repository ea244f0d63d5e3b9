/*
 * Connects a PhotoAdapter.ItemHolder to one photo grid cell. The constructor finds the image,
 * mask, check badge and camera icon by id and assigns them to the holder. It then routes clicks on
 * the whole cell to onItem. unbind may run only once; it clears those fields and removes the click
 * listener.
 */
package com.gn.app.custom.common.view.photo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gn.app.custom.R;
import com.gn.app.custom.common.view.photo.view.SquaredImageView;

public class PhotoAdapter$ItemHolder_ViewBinding implements Unbinder {
    private PhotoAdapter.ItemHolder target;

    /**
     * The clickable cell has no holder field; it is kept only so unbind can remove its listener.
     */
    private View sfItemView;

    @UiThread
    public PhotoAdapter$ItemHolder_ViewBinding(final PhotoAdapter.ItemHolder target, View source) {
        this.target = target;

        View view;
        target.sivImage = Utils.findRequiredViewAsType(source, R.id.siv_image, "field 'sivImage'", SquaredImageView.class);
        target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
        target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tv_check_item, "field 'tvCheckItem'", TextView.class);
        target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.sf_item, "method 'onItem'");
        sfItemView = view;
        // A debouncing listener, so taps arriving back-to-back are dropped before they reach
        // onItem.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItem();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoAdapter.ItemHolder target = this.target;
        // A second call throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sivImage = null;
        target.mask = null;
        target.tvCheckItem = null;
        target.ivCamera = null;

        sfItemView.setOnClickListener(null);
        sfItemView = null;
    }
}
