/*
 * Binds the activity's views by id into its fields and routes clicks on the cancel, center and
 * finish layouts to SelectPhotoActivity.onClick. The constructor looks up each view under the
 * given root, and unbind reverses this by nulling the fields and removing the click listeners. The
 * three clickable views are also kept here, so their listeners can still be cleared after the
 * activity's fields are gone.
 */
package com.gn.app.custom.common.view.photo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gn.app.custom.R;

public class SelectPhotoActivity_ViewBinding implements Unbinder {
  private SelectPhotoActivity target;

  private View rlCancelView;
  private View rlCenterView;
  private View rlFinishView;

  /**
   * Binds against the window's decor view, so the content layout must already be set when this
   * runs.
   */
  @UiThread
  public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhotoActivity_ViewBinding(final SelectPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", PopBottomFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel' and method 'onClick'");
    target.rlCancel = Utils.castView(view, R.id.rl_cancel, "field 'rlCancel'", RelativeLayout.class);
    rlCancelView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, so a quick double tap on cancel calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvCheckCount = Utils.findRequiredViewAsType(source, R.id.tv_check_count, "field 'tvCheckCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_center, "field 'rlCenter' and method 'onClick'");
    target.rlCenter = Utils.castView(view, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    rlCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rlFinish' and method 'onClick'");
    target.rlFinish = Utils.castView(view, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    rlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhotoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.rvBottom = null;
    target.flContent = null;
    target.rlCancel = null;
    target.tvCenter = null;
    target.tvFinish = null;
    target.tvCheckCount = null;
    target.rlCenter = null;
    target.ivCenter = null;
    target.rlFinish = null;
    target.rlBottom = null;

    // Listeners are removed through the saved views, since the activity's fields were nulled
    // above.
    rlCancelView.setOnClickListener(null);
    rlCancelView = null;
    rlCenterView.setOnClickListener(null);
    rlCenterView = null;
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
  }
}
