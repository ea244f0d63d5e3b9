/*
 * Business object for the user-agreement dialog; it adds nothing beyond the base setup.
 */
package com.gn.app.custom.view.dialog;

import android.os.Bundle;

import sky.core.SKYBiz;

public class UserAgreementBiz extends SKYBiz<UserAgreementDialogFragment> {

    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);
    }


}
