/*
 * Holds no state; initBiz only defers to the base class, adding no behaviour.
 */
package com.gn.app.custom.view.mine.pay;

import android.os.Bundle;

import sky.core.SKYBiz;

public class PaySettingBiz extends SKYBiz<PaySettingActivity> {

    @Override
    protected void initBiz(Bundle arguments) {
        super.initBiz(arguments);
    }
}
