/*
 * Business layer for NewsActivity; setup only runs the framework's default initialization.
 */
package com.gn.app.custom.view.home.news;

import android.os.Bundle;

import sky.core.SKYBiz;

public class NewsBiz extends SKYBiz<NewsActivity> {

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        
    }
}
