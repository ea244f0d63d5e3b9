/*
 * Connects an inflated row view to RuAdapter.ItemHolder. The constructor looks up the four text
 * views by id and stores them in the holder's fields. It also wires the detail label so that a
 * click calls the holder's onViewClicked. unbind reverses both steps, clearing those fields and
 * the click listener, and it can succeed only once.
 */
package com.gn.app.custom.view.mine.ruzhu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gn.app.custom.R;

public class RuAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; a null here marks the bindings as already cleared.
   */
  private RuAdapter.ItemHolder target;

  private View view2131297024;

  @UiThread
  public RuAdapter$ItemHolder_ViewBinding(final RuAdapter.ItemHolder target, View source) {
    this.target = target;

    View view;
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_typle = Utils.findRequiredViewAsType(source, R.id.tv_typle, "field 'tv_typle'", TextView.class);
    target.tv_cishu = Utils.findRequiredViewAsType(source, R.id.tv_cishu, "field 'tv_cishu'", TextView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    // The detail label is looked up only for its click, so it gets no field on the holder.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    // The label is kept here so that unbind can detach its listener later.
    view2131297024 = view;
    // DebouncingOnClickListener filters out rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RuAdapter.ItemHolder target = this.target;
    // A second unbind call stops here with an exception instead of clearing views that are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_code = null;
    target.tv_typle = null;
    target.tv_cishu = null;
    target.tv_sum = null;

    view2131297024.setOnClickListener(null);
    view2131297024 = null;
  }
}
