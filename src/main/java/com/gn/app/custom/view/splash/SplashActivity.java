/*
 * Shows the splash layout and asks for camera, storage and fine-location permissions in a single
 * request. SplashBiz.onPermissionResult is then called from the answer callback rather than from
 * onCreate, so routing waits until the user has answered the system dialog. Granting and refusing
 * take the same path.
 */
package com.gn.app.custom.view.splash;

import android.os.Bundle;

import com.gn.app.custom.R;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 开页：申请权限，停留 2 秒后由 SplashBiz 进入首页或登录页
 */
public class SplashActivity extends SKYActivity<SplashBiz> {

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_splash);
        initialSKYBuilder.swipBackIsOpen(false);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // 相机、存储（拍照选图）、定位（附近网点）。拒绝了也继续进入，用到时页面会再申请
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(CAMERA,
                WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        // Both callbacks make the same call, so a refusal routes exactly like a
                        // full grant. AccountRulesTest checks the refusal case.
                        biz().onPermissionResult();
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        biz().onPermissionResult();
                    }
                });
    }
}
