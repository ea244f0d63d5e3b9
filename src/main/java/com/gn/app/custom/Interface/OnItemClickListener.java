/*
 * One-method callback giving the clicked view and its list position.
 */
package com.gn.app.custom.Interface;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
