/*
 * Biz for the lease record screen; it adds nothing beyond base initialization.
 */
package com.gn.app.custom.view.mine.record;

import android.os.Bundle;

import sky.core.SKYBiz;

public class LeaseRecordBiz extends SKYBiz<LeaseRecordActivity> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }
}
