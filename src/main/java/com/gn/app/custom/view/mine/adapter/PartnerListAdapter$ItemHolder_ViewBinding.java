/*
 * Wires the ivCompany field of a PartnerListAdapter.ItemHolder to the R.id.iv_company view found
 * in the holder's root view, and clears it again on unbind.
 */
package com.gn.app.custom.view.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gn.app.custom.R;

public class PartnerListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PartnerListAdapter.ItemHolder target;

  @UiThread
  public PartnerListAdapter$ItemHolder_ViewBinding(PartnerListAdapter.ItemHolder target, View source) {
    this.target = target;

    // Fails if the view is missing or is not an ImageView.
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerListAdapter.ItemHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCompany = null;
  }
}
