/*
 * On setup, reads the installed version name and shows it in VersionDialogFragment, prefixed with
 * a "current version" label.
 */
package com.gn.app.custom.view.dialog;

import android.os.Bundle;

import com.gn.app.custom.util.CommonUtil;

import sky.core.SKYBiz;

public class VersionBiz extends SKYBiz<VersionDialogFragment> {

    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);

        String versionName = CommonUtil.getLocalVersionName();
        ui().showVersionInfo("当前版本号：" + versionName);
    }


}
