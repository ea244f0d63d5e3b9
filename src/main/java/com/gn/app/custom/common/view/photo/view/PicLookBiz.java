/*
 * Biz paired with PicLookActivity; initBiz only passes on to SKYBiz.
 */
package com.gn.app.custom.common.view.photo.view;

import android.os.Bundle;

import sky.core.SKYBiz;

public class PicLookBiz extends SKYBiz<PicLookActivity>{
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }
}
