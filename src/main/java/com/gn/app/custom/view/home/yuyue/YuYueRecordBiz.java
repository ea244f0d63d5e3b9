/*
 * Holds no state and makes no requests; initBiz only runs the base setup.
 */
package com.gn.app.custom.view.home.yuyue;

import android.os.Bundle;

import sky.core.SKYBiz;

/**
 * Function：预约记录
 */
public class YuYueRecordBiz extends SKYBiz<YuYueRecordBiz> {

    /**
     * 初始化
     * @param bundle
     */
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }



}
