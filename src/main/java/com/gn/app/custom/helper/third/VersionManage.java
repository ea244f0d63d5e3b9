/*
 * Asks the Pgyer update service whether a newer build exists and turns the answer into a dialog or
 * toast. checkUpdate registers a listener: a reported build whose version name equals the local
 * one is handled as no update, a different name shows the release-note dialog, and with auto set,
 * no-update and failure stay silent.
 */
package com.gn.app.custom.helper.third;

import android.app.Activity;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.util.CommonUtil;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

/**
 * 版本更新（蒲公英）
 */
public class VersionManage {

    /**
     * 检查更新。有新版本（与本地版本名不同）时弹出新版本对话框；
     * auto 为 true 时是启动时的静默检查，没有新版本或检查失败都不提示
     */
    public void checkUpdate(final boolean auto, final Activity activity) {
        new PgyUpdateManager.Builder()
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        // Checks isFinishing because the callback can arrive after the activity
                        // has begun closing.
                        if (!auto && !activity.isFinishing()) {
                            CommonHelper.display(IDialogDisplay.class).showVersionDialog();
                        }
                    }

                    @Override
                    public void onUpdateAvailable(AppBean appBean) {
                        // Plain string equality, so any differing name counts as new; an empty
                        // local name from getLocalVersionName also differs from every reported
                        // name.
                        if (CommonUtil.getLocalVersionName().equals(appBean.getVersionName())) {
                            onNoUpdateAvailable();
                        } else if (!activity.isFinishing()) {
                            CommonHelper.display(IDialogDisplay.class).showNewVersionDialog(appBean.getReleaseNote());
                        }
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        // Only a manual check reports failure; the exception itself is not shown
                        // or logged.
                        if (!auto) {
                            CommonHelper.toast().show("检查更新失败");
                        }
                    }
                })
                .register();
    }
}
