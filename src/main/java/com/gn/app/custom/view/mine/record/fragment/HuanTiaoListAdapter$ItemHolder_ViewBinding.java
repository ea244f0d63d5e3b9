/*
 * Assigns the tiaoma TextView of a HuanTiaoListAdapter.ItemHolder in the constructor and clears it
 * in unbind, which is the pair ButterKnife uses for @BindView fields.
 */
package com.gn.app.custom.view.mine.record.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gn.app.custom.R;

public class HuanTiaoListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private HuanTiaoListAdapter.ItemHolder target;

  @UiThread
  public HuanTiaoListAdapter$ItemHolder_ViewBinding(HuanTiaoListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.tiaoma is missing or is not a TextView, and names the
    // field in its message.
    target.tiaoma = Utils.findRequiredViewAsType(source, R.id.tiaoma, "field 'tiaoma'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuanTiaoListAdapter.ItemHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiaoma = null;
  }
}
