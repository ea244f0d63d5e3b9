/*
 * Companion logic for the direct-information hub; it only runs the base initialisation and does no
 * work of its own.
 */
package com.gn.app.custom.view.mine.DirectInformation;

import android.os.Bundle;

import sky.core.SKYBiz;

public class DirectInformationBiz extends SKYBiz<DirectInformationActivity> {

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);

    }
}
