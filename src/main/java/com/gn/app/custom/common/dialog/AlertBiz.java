/*
 * Logic side of the alert dialog: on init it shows the "msg" text from the arguments bundle, and
 * notiDismiss passes a dismissal on to BookBiz only when CommonHelper reports it exists.
 */
package com.gn.app.custom.common.dialog;

import android.os.Bundle;

import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.view.home.book.BookBiz;

import sky.core.SKYBiz;

public class AlertBiz extends SKYBiz<AlertDialogFragment> {
    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        if (bundle != null) {
            ui().showMsg(bundle.getString("msg"));
        }
    }

    public void notiDismiss() {
        if (CommonHelper.isExist(BookBiz.class)) {
            biz(BookBiz.class).onDismiss();
        }

    }


}
