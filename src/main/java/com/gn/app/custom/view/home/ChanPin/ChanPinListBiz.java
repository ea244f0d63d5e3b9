/*
 * Loads the paged product list for ChanPinListFragment. loadData() starts over at page 1 and
 * either replaces the list or shows the empty or error view. loadNextData() moves to the following
 * page and appends it. Both run as @Background HTTP calls and report back through the fragment's
 * methods, and errors caught by the framework also stop the refresh spinner.
 */
package com.gn.app.custom.view.home.ChanPin;

import android.os.Bundle;

import com.gn.app.custom.Bean.ChanPinBean;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.CommonHttp;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class ChanPinListBiz extends SKYBiz<ChanPinListFragment> {

    /**
     * 1-based page index. loadData() resets it, and loadNextData() increments it before each
     * request.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int loadMoreEnum;
    private int totalCount = 0;
    private String status = "";

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        if (bundle != null){
            status = bundle.getString("status");
        }

    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
        pageNo = 1;
        totalCount = 0;
        Call<ChanPinBean> call = http(CommonHttp.class).getChanPinList(pageNo,pageSize);
        ChanPinBean mo = httpBody(call);
        if (mo != null && mo != null){
            if (mo.getReturnCode().equals("SUCCESS")){
                if (mo.getObj() != null && mo.getObj().size() != 0){
                    totalCount += mo.getObj().size();
                    // Adds a null as the last list item. The fragment's addNextData() inserts new
                    // pages at getItemCount()-1, just before this trailing slot. With 10 items the
                    // list holds 11, so the next page goes in at index 10 and the null stays last.
                    mo.getObj().add(null);
                    ui().setData(mo.getObj());
                }else{
                    ui().closeRefresh();
                    ui().showEmpty();
                }

            }else{
                ui().showHttpError();
                ui().closeRefresh();
            }
        }else{
            ui().showHttpError();
            ui().closeRefresh();
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData() {
        // Incremented before the request, so after a first load of page 1 this asks for page 2.
        pageNo++;
        Call<ChanPinBean> call = http(CommonHttp.class).getChanPinList(pageNo, pageSize);
        ChanPinBean mo = httpBody(call);

        if (mo.getReturnCode().equals("SUCCESS")){
            ui().addNextData(mo.getObj());
        }else{
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
        }
    }

    @Override
    public boolean interceptHttpError(int token, SKYHttpException httpException) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptHttpError(token, httpException);
    }

    @Override
    public boolean interceptBizError(int token, Throwable throwable) {
        if (isUI()) {
            ui().closeRefresh();
        }
        return super.interceptBizError(token, throwable);
    }

}
