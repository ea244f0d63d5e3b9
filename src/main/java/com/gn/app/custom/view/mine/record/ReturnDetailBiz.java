/*
 * Reads the return record from the "data" entry of its init bundle, keeps it in info and passes it
 * to ReturnDetailActivity.showInfo to fill the header.
 */
package com.gn.app.custom.view.mine.record;

import android.os.Bundle;

import com.gn.app.custom.model.ReturnBean;

import sky.core.SKYBiz;

public class ReturnDetailBiz extends SKYBiz<ReturnDetailActivity> {

    private ReturnBean.ListBean info = null;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        info = (ReturnBean.ListBean) bundle.getSerializable("data");
        ui().showInfo(info);
    }
}
