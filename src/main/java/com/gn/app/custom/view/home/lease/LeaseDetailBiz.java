/*
 * Business half of the lease detail screen. On init it takes the lease item and channel from its
 * Bundle under "data" and "channel" and has the activity show the item at once through showInfo.
 */
package com.gn.app.custom.view.home.lease;

import android.os.Bundle;

import com.gn.app.custom.model.LeaseModel;

import sky.core.SKYBiz;

public class LeaseDetailBiz extends SKYBiz<LeaseDetailActivity> {

    /*
    ================================================================================================================
    =本地变量/参数(Local Variables/Params)
    ================================================================================================================*/
    private LeaseModel.ListBean info = null;
    private String leaseChannel = "";

    /*
    ================================================================================================================
    =重写父类方法(OverRide SuperClass Method)
    ================================================================================================================*/

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        info = (LeaseModel.ListBean) bundle.getSerializable("data");
        leaseChannel = bundle.getString("channel");
        // The Bundle must carry a lease item under "data", since showInfo reads its fields
        // directly.
        ui().showInfo(info);
    }

}
