/*
 * Connects a LoadMoreHolder to the views of its inflated row. The constructor looks up the
 * progress spinner, title text, item container and network-error container by id and stores them
 * in the holder's fields. It also wires both the title and the reload text to the holder's
 * onReload. unbind undoes this once: it clears the holder's fields and detaches both click
 * listeners.
 */
package com.gn.app.custom.common.loadmore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.gn.app.custom.R;

public class LoadMoreHolder_ViewBinding implements Unbinder {
  private LoadMoreHolder target;

  /**
   * Clicked views are kept here so unbind can still remove their listeners after it has cleared
   * the holder's fields.
   */
  private View tvTitleView;
  private View tvReloadView;

  @UiThread
  public LoadMoreHolder_ViewBinding(final LoadMoreHolder target, View source) {
    this.target = target;

    View view;
    target.mProgressSpinner = Utils.findRequiredViewAsType(source, R.id.progress_spinner, "field 'mProgressSpinner'", CircularProgressView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onReload'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    tvTitleView = view;
    // A debouncing listener, so taps arriving back-to-back are dropped instead of each starting a
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReload();
      }
    });
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.llHttpError = Utils.findRequiredViewAsType(source, R.id.ll_http_error, "field 'llHttpError'", LinearLayout.class);
    // The reload text has no field in the holder; it is looked up only to attach the same onReload
    // handler as the title.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onReload'");
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadMoreHolder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressSpinner = null;
    target.mTvTitle = null;
    target.llItem = null;
    target.llHttpError = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
  }
}
