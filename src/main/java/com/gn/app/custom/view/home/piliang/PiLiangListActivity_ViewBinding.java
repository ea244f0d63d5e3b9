/*
 * Connects PiLiangListActivity's annotated fields to their views and wires the back button to
 * onViewClicked. Each field is looked up by id in the source view and cast to its declared type.
 * unbind reverses this by clearing every field and the click listener, and it may run only once
 * per binding.
 */
package com.gn.app.custom.view.home.piliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gn.app.custom.R;

public class PiLiangListActivity_ViewBinding implements Unbinder {
  private PiLiangListActivity target;

  private View view2131296506;

  @UiThread
  public PiLiangListActivity_ViewBinding(PiLiangListActivity target) {
    // With no explicit source, the activity's decor view is searched, so every bound id must be in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PiLiangListActivity_ViewBinding(final PiLiangListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent, so the
    // layout must contain every bound id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTray = Utils.findRequiredViewAsType(source, R.id.iv_tray, "field 'ivTray'", ImageView.class);
    target.tray_code = Utils.findRequiredViewAsType(source, R.id.tray_code, "field 'tray_code'", TextView.class);
    target.trayName = Utils.findRequiredViewAsType(source, R.id.tray_name, "field 'trayName'", TextView.class);
    target.tv_tuifei = Utils.findRequiredViewAsType(source, R.id.tv_tuifei, "field 'tv_tuifei'", TextView.class);
    target.tv_yajin = Utils.findRequiredViewAsType(source, R.id.tv_yajin, "field 'tv_yajin'", TextView.class);
    target.tv_chaoqi = Utils.findRequiredViewAsType(source, R.id.tv_chaoqi, "field 'tv_chaoqi'", TextView.class);
    target.tv_kuang = Utils.findRequiredViewAsType(source, R.id.tv_kuang, "field 'tv_kuang'", TextView.class);
    target.tv_shiyong = Utils.findRequiredViewAsType(source, R.id.tv_shiyong, "field 'tv_shiyong'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.xiangqing = Utils.findRequiredViewAsType(source, R.id.xiangqing, "field 'xiangqing'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Keeping a reference to the back view lets unbind remove its listener later.
    view2131296506 = view;
    // The debouncing listener passes only the first of rapid repeated taps on to onViewClicked.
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
    PiLiangListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTray = null;
    target.tray_code = null;
    target.trayName = null;
    target.tv_tuifei = null;
    target.tv_yajin = null;
    target.tv_chaoqi = null;
    target.tv_kuang = null;
    target.tv_shiyong = null;
    target.tv_status = null;
    target.xiangqing = null;

    // Dropping the listener breaks the link from the view back to the activity.
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
  }
}
