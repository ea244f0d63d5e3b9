/*
 * ButterKnife binding that finds the rv_common view as a RecyclerView and stores it in the
 * activity's rv1 field; unbind sets the field back to null.
 */
package com.gn.app.custom.view.home.lease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gn.app.custom.R;

public class KuangKActivity_ViewBinding implements Unbinder {
  private KuangKActivity target;

  @UiThread
  public KuangKActivity_ViewBinding(KuangKActivity target) {
    // With no source view given, the window's decor view is searched, so binding has to come after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KuangKActivity_ViewBinding(KuangKActivity target, View source) {
    this.target = target;

    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rv1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KuangKActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
  }
}
