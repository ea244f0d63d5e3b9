/*
 * Biz for FuWuDetailActivity. It only runs the base initialization and loads nothing.
 */
package com.gn.app.custom.view.home.ChanPin;

import android.os.Bundle;

import sky.core.SKYBiz;

public class FuBiz extends SKYBiz<FuWuDetailActivity> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }

}
