/*
 * Loads the customer list for CustomerDialogFragment. initBiz starts loadData, which calls the
 * common HTTP service and then either hands the list to the fragment or shows a failure toast.
 */
package com.gn.app.custom.view.dialog;

import android.os.Bundle;

import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.CommonHttp;
import com.gn.app.custom.model.CustomerModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class CustomerBiz extends SKYBiz<CustomerDialogFragment> {

    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);

        biz(CustomerBiz.class).loadData();
    }


    @Background(BackgroundType.HTTP)
    public void loadData() {
        Call<CustomerModel> call = http(CommonHttp.class).getCustomerList();
        CustomerModel mo = httpBody(call);
        // Only a returnCode of exactly "SUCCESS" counts as success, and on any other code the
        // dialog stays open without a list.
        if (mo.returnCode.equals("SUCCESS")) {
            ui().setList(mo.list);
        } else {
            CommonHelper.toast().show("获取失败");
        }
    }
}
