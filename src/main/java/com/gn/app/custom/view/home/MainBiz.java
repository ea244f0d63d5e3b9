/*
 * Business layer bound to MainActivity; close() asks the activity returned by ui() to close.
 */
package com.gn.app.custom.view.home;

import android.os.Bundle;

import sky.core.SKYBiz;

public class MainBiz extends SKYBiz<MainActivity> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }

    public void close() {
        ui().close();
    }
}
