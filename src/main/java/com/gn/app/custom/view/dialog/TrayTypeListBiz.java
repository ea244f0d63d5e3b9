/*
 * Builds the tray-type list for TrayTypeListDialogFragment by joining two requests: this month's
 * prices for the site, then all tray types. Each price entry is matched to the tray type whose
 * code equals its type_code, the price is attached to that tray type, and the matched tray types
 * are sent to the dialog. Failed or empty responses switch the dialog to its error or empty view,
 * and the loading display is closed on every return path.
 */
package com.gn.app.custom.view.dialog;

import android.os.Bundle;

import com.gn.app.custom.display.IDialogDisplay;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.CommonHttp;
import com.gn.app.custom.model.PriceModel;
import com.gn.app.custom.model.TrayTypeModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class TrayTypeListBiz extends SKYBiz<TrayTypeListDialogFragment> {

    /**
     * Site whose prices are requested; it stays null if initBiz receives no bundle.
     */
    private String siteCode = null;

    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);

        if (savedInstanceState != null) {
            siteCode = savedInstanceState.getString("siteCode");
        }

        biz(TrayTypeListBiz.class).loadData();
    }


    @Background(BackgroundType.HTTP)
    public void loadData() {
        CommonHelper.display(IDialogDisplay.class).loading();

        Calendar ca = Calendar.getInstance();

        // Calendar.MONTH counts from 0, so 1 is added: in March the request sends "3".
        Call<PriceModel> call = http(CommonHttp.class).getPriceList(siteCode, (ca.get(Calendar.MONTH) + 1) + "");
        PriceModel priceModel = httpBody(call);
        if (priceModel.returnCode.equals("SUCCESS")) {
            if (priceModel.list == null || priceModel.list.size() == 0) {
                ui().showEmpty();
                CommonHelper.display(IDialogDisplay.class).close();
                return;
            }
        } else {
            CommonHelper.toast().show("获取失败");
            ui().showHttpError();
            CommonHelper.display(IDialogDisplay.class).close();
            return;
        }


        // Tray types are only requested after the price list is known to be non-empty.
        Call<TrayTypeModel> typeCall = http(CommonHttp.class).getTrayTypeList();
        TrayTypeModel typeModel = httpBody(typeCall);
        CommonHelper.display(IDialogDisplay.class).close();
        if (typeModel.returnCode.equals("SUCCESS")) {
            if (typeModel.obj == null || typeModel.obj.size() == 0) {
                ui().showEmpty();
                return;
            }
        } else {
            CommonHelper.toast().show("获取失败");
            ui().showHttpError();
            return;
        }

        // 组合
        List<TrayTypeModel.TrayTypeInfo> temp = new ArrayList<>();
        for (PriceModel.PriceInfo info : priceModel.list) {
            for (TrayTypeModel.TrayTypeInfo typeInfo : typeModel.obj) {
                // The break keeps only the first tray type with a matching code, so if two price
                // entries share a type_code, the same tray type object is added twice and holds
                // the later price.
                if (info.type_code.equals(typeInfo.code)) {
                    // 匹配成功
                    typeInfo.priceInfo = info;
                    temp.add(typeInfo);
                    break;
                }
            }
        }

        // Reached when no price entry's type_code matched any tray type code.
        if (temp.size() == 0) {
            ui().showEmpty();
        }

        ui().setList(temp);
    }

    public void close(){
        ui().close();
    }
}
