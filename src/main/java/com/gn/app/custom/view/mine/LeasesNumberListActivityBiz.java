/*
 * Holds the rental list taken from the launch Bundle for LeasesNumberListActivity.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;

import com.gn.app.custom.model.LeasesNumberModel;

import java.util.List;

import sky.core.SKYBiz;

public class LeasesNumberListActivityBiz extends SKYBiz<LeasesNumberListActivity> {

    private List<LeasesNumberModel.NumberInfoBean> numberInfoBeanList;

    public List<LeasesNumberModel.NumberInfoBean> getNumberInfoBeanList() {
        return numberInfoBeanList;
    }

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        // Unchecked cast. The value is null if the launch bundle has no "numberInfoBeanList"
        // entry.
        numberInfoBeanList = (List<LeasesNumberModel.NumberInfoBean>) bundle.getSerializable("numberInfoBeanList");
    }
}
