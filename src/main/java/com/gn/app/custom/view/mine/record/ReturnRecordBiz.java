/*
 * Business object paired with ReturnRecordActivity; its initBiz only defers to SKYBiz.
 */
package com.gn.app.custom.view.mine.record;

import android.os.Bundle;

import sky.core.SKYBiz;

public class ReturnRecordBiz extends SKYBiz<ReturnRecordActivity> {

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }
}
