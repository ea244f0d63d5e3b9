/*
 * Passes the code stored under "data" by NewShouDetailActivity.intent to the activity through
 * setCode.
 */
package com.gn.app.custom.view.home.news;

import android.os.Bundle;

import sky.core.SKYBiz;

public class NewShouDetailBiz extends SKYBiz<NewShouDetailActivity> {

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        ui().setCode(bundle.getString("data"));
    }

}
