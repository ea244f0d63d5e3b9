/*
 * Business half of the about-us screen; it adds nothing beyond the base setup.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;

import sky.core.SKYBiz;

public class AboutUsBiz extends SKYBiz<AboutUsActivity> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }
}
