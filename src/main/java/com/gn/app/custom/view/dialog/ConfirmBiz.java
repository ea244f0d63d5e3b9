/*
 * Business side of the confirm dialog: confirming forwards to the publish-record business object's
 * delete, so the dialog holds no deletion logic itself.
 */
package com.gn.app.custom.view.dialog;

import android.os.Bundle;

import com.gn.app.custom.view.mine.record.PublishRecordBiz;

import sky.core.SKYBiz;

public class ConfirmBiz extends SKYBiz<ConfirmDialogFragment> {

    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);
    }

    public void notiConfirm() {
        biz(PublishRecordBiz.class).delete();
    }
}
