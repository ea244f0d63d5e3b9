/*
 * Holds the splash screen until two things are done: a wait of stay_time milliseconds on a work
 * thread, and the permission result. Each path sets its flag and calls handIntent, so whichever
 * finishes second opens the main screen for a logged-in user, or the login screen otherwise, then
 * closes the splash.
 */
package com.gn.app.custom.view.splash;

import android.os.Bundle;

import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.view.home.MainActivity;
import com.gn.app.custom.view.mine.LoginActivity;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

/**
 * 开页
 */
public class SplashBiz extends SKYBiz<SplashActivity> {
    private boolean isStayed = false;
    private boolean isPermission = false;
    private static final long stay_time = 2000;

    @Override
    protected void initBiz(Bundle arguments) {
        super.initBiz(arguments);
        biz(SplashBiz.class).stay();
    }

    /**
     * 权限允许后
     */
    public void onPermissionResult() {
        isPermission = true;
        handIntent();
    }

    @Background(BackgroundType.WORK)
    public void stay() {
        try {
            // An interruption is only logged. isStayed is still set, so the wait can end early.
            Thread.sleep(stay_time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        isStayed = true;
        handIntent();
    }

    public void handIntent() {
        if (isPermission && isStayed) {
            if (CommonHelper.user().isLogin()) {
                MainActivity.intent();
            } else {
                LoginActivity.intent();
            }
            ui().close();
        }
    }


}
