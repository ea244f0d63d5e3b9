/*
 * Business half of the lease payment screen. Its init only calls the SKY base, because each list
 * tab fetches its own data.
 */
package com.gn.app.custom.view.home.lease;

import android.os.Bundle;

import sky.core.SKYBiz;

public class LeasePayBiz extends SKYBiz<LeasePayActivity> {

    /*
    ================================================================================================================
    =重写父类方法(OverRide SuperClass Method)
    ================================================================================================================*/
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }
}
