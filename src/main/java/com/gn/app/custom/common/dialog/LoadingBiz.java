/*
 * Logic side of the loading dialog; it adds nothing to the base init.
 */
package com.gn.app.custom.common.dialog;

import android.os.Bundle;

import sky.core.SKYBiz;

public class LoadingBiz extends SKYBiz<LoadingDialogFragment> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }
}
