/*
 * Unpacks the product passed to ChanPinDetailActivity.intent() under "data" and hands it to the
 * screen's setContent(). It expects that launch bundle to be present.
 */
package com.gn.app.custom.view.home.ChanPin;

import android.os.Bundle;

import com.gn.app.custom.Bean.ChanPinBean;

import sky.core.SKYBiz;

/**
 * 功能简述: 产品详情Biz
 */
public class ChanPinDetailBiz extends SKYBiz<ChanPinDetailActivity>{

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        ChanPinBean.ObjBean model= (ChanPinBean.ObjBean) bundle.getSerializable("data");
        ui().setContent(model);
    }
}
