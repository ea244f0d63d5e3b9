/*
 * Feeds TrayDetailBiz's path list into PathListActivity as soon as this biz initializes.
 */
package com.gn.app.custom.view.home;

import android.os.Bundle;

import sky.core.SKYBiz;

public class PathListBiz extends SKYBiz<PathListActivity> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        ui().setPathList(biz(TrayDetailBiz.class).getPathInfos());
    }
}
