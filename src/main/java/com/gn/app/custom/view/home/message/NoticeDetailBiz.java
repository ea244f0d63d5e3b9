/*
 * Loads the notice passed to NoticeDetailActivity and reports it to the server as read.
 */
package com.gn.app.custom.view.home.message;

import android.os.Bundle;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.model.BaseModel;
import com.gn.app.custom.model.NoticeListModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class NoticeDetailBiz extends SKYBiz<NoticeDetailActivity> {
    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);
        // Reads the bean stored under "data" by NoticeDetailActivity.intent; the view is filled
        // first, so the content shows while the read request runs.
        NoticeListModel.ListBean model= (NoticeListModel.ListBean) savedInstanceState.getSerializable("data");
        ui().setText(model);
        biz(NoticeDetailBiz.class).markRead(model.code);
    }

    // Marks the notice as read on the server
    @Background(BackgroundType.HTTP)
    public void markRead(String code) {
        // Shows a loading dialog around the request; setStatus runs only when returnCode is
        // "SUCCESS", and the dialog closes whatever the outcome of that check.
        CommonHelper.display(IDialogDisplay.class).loading();
        LeaseHttp lease_http = http(LeaseHttp.class);
        Call<BaseModel> call = lease_http.yidu( code);
        BaseModel lease_model = httpBody(call);
        if (lease_model.returnCode.equals("SUCCESS")) {
            ui().setStatus();
        }
        CommonHelper.display(IDialogDisplay.class).close();
    }
}
