/*
 * Loads one tray's details by the bar code passed under "code", then fills the detail, component
 * and trace sections of TrayDetailActivity. Long trace lists are cut to three rows on screen,
 * while the full list is kept for getPathInfos().
 */
package com.gn.app.custom.view.home;

import android.os.Bundle;

import com.gn.app.custom.http.CommonHttp;
import com.gn.app.custom.model.TrayDetailModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

/**
 * 功能简述: 托盘详情
 */
public class TrayDetailBiz extends SKYBiz<TrayDetailActivity> {

    /**
     * Read in initBiz() before the request starts; getTrayDetail() sends it unchanged.
     */
    String barCode = null;
    private List<TrayDetailModel.PathInfo> pathInfos = null;
    private List<TrayDetailModel.ExceptionInfo> exceptionInfos = null;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        barCode = bundle.getString("code");
        biz(TrayDetailBiz.class).getTrayDetail();
    }

    /**
     * 获取托盘详情信息
     */
    @Background(BackgroundType.HTTP)
    public void getTrayDetail() {
        ui().showLoading();
        Call<TrayDetailModel> call = http(CommonHttp.class).getTrayDetail(barCode);
        TrayDetailModel model = httpBody(call);
        if (model.returnCode.equals("SUCCESS")){
            ui().showTrayDetail(model.obj.trayDetail);
            ui().setComponentsList(model.obj.unitList);
            // With more than three traces, only the first three rows are shown along with the
            // "more" control. For 5 traces, rows 0 to 2 appear and getPathInfos() returns all 5.
            if (model.obj.traceList != null && model.obj.traceList.size() > 3){
                pathInfos = model.obj.traceList;
                // This local list shadows the field, so the field keeps the full list while only
                // the three rows go to the screen.
                List<TrayDetailModel.PathInfo> pathInfos = new ArrayList<>();
                pathInfos.add(model.obj.traceList.get(0));
                pathInfos.add(model.obj.traceList.get(1));
                pathInfos.add(model.obj.traceList.get(2));
                ui().setPathList(pathInfos);
                ui().showOrHideMorePath(true);
            }else{
                // With three or fewer traces, or none, the list goes to the screen as is and the
                // field is left untouched.
                ui().setPathList(model.obj.traceList);
                ui().showOrHideMorePath(false);
            }
            ui().showContent();
        }else{
            ui().showHttpError();
        }
    }

    /**
     * Null until a load returns more than three traces.
     */
    public List<TrayDetailModel.PathInfo> getPathInfos() {
        return pathInfos;
    }
}
