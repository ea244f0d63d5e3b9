/*
 * Loads the rental summary for LeasesNumberActivity and keeps the reply so the activity can later
 * pass its list on. A loading dialog covers the request and is closed whatever the result.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.model.LeasesNumberModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.SKYHelper;

public class LeasesNumberActivityBiz extends SKYBiz<LeasesNumberActivity> {
    /**
     * This holds whatever httpBody returned, including a non-SUCCESS reply, so getModel can be
     * non-null after a failed load.
     */
    private LeasesNumberModel model;

    public LeasesNumberModel getModel() {
        return model;
    }

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
        SKYHelper.display(IDialogDisplay.class).loading();
        // The user's shipment code is sent as both the second and third arguments, between the
        // fixed values "1" and "3".
        Call<LeasesNumberModel> call = http(LeaseHttp.class).detailTypeList(
                "1",
                CommonHelper.user().getShipmentCode(),
                CommonHelper.user().getShipmentCode(),
                "3"
        );
        model = httpBody(call);
        SKYHelper.display(IDialogDisplay.class).close();
        // A null body closes the dialog and shows nothing, and the screen keeps its empty fields.
        if (model != null) {
            if (model.returnCode.equals("SUCCESS")) {
                ui().setViewData(model.obj);
            } else {
                SKYHelper.toast().show(model.message);
            }
        }
    }
}
