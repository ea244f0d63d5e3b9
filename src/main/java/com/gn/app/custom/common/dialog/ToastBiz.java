/*
 * Shows the "msg" text when a bundle is present, then runs delayDissmiss through biz(). That
 * method sleeps for 2000 ms, which is two seconds, and then closes the toast dialog.
 */
package com.gn.app.custom.common.dialog;

import android.os.Bundle;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class ToastBiz extends SKYBiz<ToastDialogFragment> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        if(bundle!=null)
            ui().showMsg(bundle.getString("msg"));
        biz(ToastBiz.class).delayDissmiss();

    }
    @Background(BackgroundType.WORK)
    public void delayDissmiss(){
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            // When interrupted it only logs the stack trace, so close() still runs, just earlier.
            e.printStackTrace();
        }
        ui().close();
    }
}
