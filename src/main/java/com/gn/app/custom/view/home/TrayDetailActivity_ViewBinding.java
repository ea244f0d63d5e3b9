/*
 * Wires TrayDetailActivity's fields to the views in its layout and hooks two of those views to its
 * onViewClicked(View) handler. The constructor finds each view by id, casts it to the field's type
 * and stores it; unbind() then clears every field and click listener. The two click views are also
 * kept in their own fields because unbind() needs them to remove the listeners.
 */
package com.gn.app.custom.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gn.app.custom.R;

public class TrayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the bindings are already cleared.
   */
  private TrayDetailActivity target;

  /**
   * The tv_more_path view, kept so unbind() can detach its listener.
   */
  private View view2131297071;

  /**
   * The iv_back view, kept for the same reason.
   */
  private View view2131296506;

  @UiThread
  public TrayDetailActivity_ViewBinding(TrayDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrayDetailActivity_ViewBinding(final TrayDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException if the id is missing or the view
    // has the wrong type. The quoted text names the field for that message.
    target.ivTray = Utils.findRequiredViewAsType(source, R.id.iv_tray, "field 'ivTray'", ImageView.class);
    target.trayCode = Utils.findRequiredViewAsType(source, R.id.tray_code, "field 'trayCode'", TextView.class);
    target.trayName = Utils.findRequiredViewAsType(source, R.id.tray_name, "field 'trayName'", TextView.class);
    target.trayTime = Utils.findRequiredViewAsType(source, R.id.tray_time, "field 'trayTime'", TextView.class);
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    target.tvStructure = Utils.findRequiredViewAsType(source, R.id.tv_structure, "field 'tvStructure'", TextView.class);
    target.tvTrayState = Utils.findRequiredViewAsType(source, R.id.tv_tray_state, "field 'tvTrayState'", TextView.class);
    target.tvProducer = Utils.findRequiredViewAsType(source, R.id.tv_producer, "field 'tvProducer'", TextView.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    target.tvStatic = Utils.findRequiredViewAsType(source, R.id.tv_static, "field 'tvStatic'", TextView.class);
    target.tvTrayType = Utils.findRequiredViewAsType(source, R.id.tv_tray_type, "field 'tvTrayType'", TextView.class);
    target.rvComponents = Utils.findRequiredViewAsType(source, R.id.rv_components, "field 'rvComponents'", RecyclerView.class);
    target.rvPath = Utils.findRequiredViewAsType(source, R.id.rv_path, "field 'rvPath'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_more_path is both a field and a click target, so it is found once and then cast; the
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_more_path, "field 'tvMorePath' and method 'onViewClicked'");
    target.tvMorePath = Utils.castView(view, R.id.tv_more_path, "field 'tvMorePath'", TextView.class);
    view2131297071 = view;
    // DebouncingOnClickListener ignores further clicks until the next frame after one is handled,
    // so a quick double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field, only a click handler. Both clicks reach the same onViewClicked(View),
    // which has to tell them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrayDetailActivity target = this.target;
    // Calling unbind() a second time throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTray = null;
    target.trayCode = null;
    target.trayName = null;
    target.trayTime = null;
    target.tvStandard = null;
    target.tvDynamic = null;
    target.tvStructure = null;
    target.tvTrayState = null;
    target.tvProducer = null;
    target.tvMaterial = null;
    target.tvStatic = null;
    target.tvTrayType = null;
    target.rvComponents = null;
    target.rvPath = null;
    target.tvTitle = null;
    target.tvMorePath = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, along with
    // the stored view references.
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
  }
}
