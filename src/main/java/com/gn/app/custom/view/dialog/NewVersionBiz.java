/*
 * On setup, pushes the version-log text to NewVersionDialogFragment, reading it from the initBiz
 * bundle under the same "data" key that getInstance writes.
 */
package com.gn.app.custom.view.dialog;

import android.os.Bundle;

import sky.core.SKYBiz;

public class NewVersionBiz extends SKYBiz<NewVersionDialogFragment> {

    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);

       ui().showVersionLog(savedInstanceState.getString("data"));
    }
}
