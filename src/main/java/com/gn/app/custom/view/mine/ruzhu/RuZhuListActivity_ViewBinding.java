/*
 * Binds the views of RuZhuListActivity. The one-argument constructor passes the window's decor
 * view as the search root to the two-argument one. The two-argument constructor looks up the
 * title, five header labels and the tray image by id, stores them in the activity's fields, and
 * makes the back icon call onViewClicked. unbind clears those fields and the back icon's listener,
 * and throws if it runs a second time.
 */
package com.gn.app.custom.view.mine.ruzhu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gn.app.custom.R;

public class RuZhuListActivity_ViewBinding implements Unbinder {
  private RuZhuListActivity target;

  private View view2131296506;

  @UiThread
  public RuZhuListActivity_ViewBinding(RuZhuListActivity target) {
    // The decor view holds the whole window content, so ids from both the toolbar layout and the
    // body layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuZhuListActivity_ViewBinding(final RuZhuListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tray_code = Utils.findRequiredViewAsType(source, R.id.tray_code, "field 'tray_code'", TextView.class);
    target.tray_name = Utils.findRequiredViewAsType(source, R.id.tray_name, "field 'tray_name'", TextView.class);
    target.tray_time = Utils.findRequiredViewAsType(source, R.id.tray_time, "field 'tray_time'", TextView.class);
    target.tv_producer = Utils.findRequiredViewAsType(source, R.id.tv_producer, "field 'tv_producer'", TextView.class);
    target.tv_standard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tv_standard'", TextView.class);
    target.iv_tray = Utils.findRequiredViewAsType(source, R.id.iv_tray, "field 'iv_tray'", ImageView.class);
    // The back icon is looked up only for its click, so the activity's field for it is left alone
    // here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so that unbind can detach the listener later.
    view2131296506 = view;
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
    RuZhuListActivity target = this.target;
    // A second call stops here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tray_code = null;
    target.tray_name = null;
    target.tray_time = null;
    target.tv_producer = null;
    target.tv_standard = null;
    target.iv_tray = null;

    // Removing the listener drops the reference from the back icon to the activity.
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
  }
}
