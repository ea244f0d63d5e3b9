/*
 * Loads the tray list for one booking. initBiz reads the booking and the channel from the bundle
 * written by YuLeaseDetailActivity.intent and shows the header. It then starts getDetail through
 * biz(...), and getDetail runs under the HTTP background type. getDetail requests the detail by
 * the booking's code and the channel, and passes the list to the UI only on a "SUCCESS" return
 * code.
 */
package com.gn.app.custom.view.home.yuyue;

import android.os.Bundle;

import com.gn.app.custom.http.LeaseHttp;
import com.gn.app.custom.model.YuYueLeaseModel;
import com.gn.app.custom.model.ZuLinBean;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

/**
 * 预约详情
 */
public class YuLeaseDetailBiz extends SKYBiz<YuLeaseDetailActivity> {

    private YuYueLeaseModel.ListBean info = null;
    private String leaseChannel = "";


    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        info = (YuYueLeaseModel.ListBean) bundle.getSerializable("data");
        leaseChannel = bundle.getString("channel");
        ui().showInfo(info);
        biz(YuLeaseDetailBiz.class).getDetail();
    }

    @Background(BackgroundType.HTTP)
    public void getDetail() {
        Call<ZuLinBean> call = http(LeaseHttp.class).getLeaseDetail(info.getCode(), leaseChannel);
        ZuLinBean httpBody = httpBody(call);
        // On any other return code the UI is not updated and the tray list stays empty.
        if (httpBody.getReturnCode().equals("SUCCESS")) {
            ui().setItems(httpBody.getList());
        }
    }
}
