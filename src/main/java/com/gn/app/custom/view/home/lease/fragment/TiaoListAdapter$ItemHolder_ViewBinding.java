/*
 * Butter Knife binding for TiaoListAdapter.ItemHolder: the constructor looks up the tiaoma
 * TextView in the item view, and unbind clears it. Because unbind nulls target first, a second
 * unbind throws IllegalStateException.
 */
package com.gn.app.custom.view.home.lease.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gn.app.custom.R;

public class TiaoListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private TiaoListAdapter.ItemHolder target;

  @UiThread
  public TiaoListAdapter$ItemHolder_ViewBinding(TiaoListAdapter.ItemHolder target, View source) {
    this.target = target;

    // Butter Knife throws if the source view has no R.id.tiaoma or it is not a TextView.
    target.tiaoma = Utils.findRequiredViewAsType(source, R.id.tiaoma, "field 'tiaoma'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiaoListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiaoma = null;
  }
}
