/*
 * Passes the "data" extra to GoodsDetailActivity.setcode when the biz is initialised; a missing
 * key yields null.
 */
package com.gn.app.custom.view.hall;

import android.os.Bundle;

import sky.core.SKYBiz;

public class GoodsDetailBiz extends SKYBiz<GoodsDetailActivity> {

    @Override
    protected void initBiz(Bundle bundle) {

        super.initBiz(bundle);
        ui().setcode((String)bundle.get("data"));
    }
}
