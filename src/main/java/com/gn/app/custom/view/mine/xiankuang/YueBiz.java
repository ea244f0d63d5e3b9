/*
 * Fetches a list in pages of pageSize rows for the current user and feeds the results to
 * YueActivity. loadData resets the counters and fetches page one. loadNextData asks for pageNo + 1
 * and advances pageNo only after a successful reply. totalCount sums the rows received so far and
 * is compared with the server's total to choose the load-more state.
 */
package com.gn.app.custom.view.mine.xiankuang;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.XianKuangModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class YueBiz extends SKYBiz<YueActivity> {
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalCount = 0;
    private int loadMoreEnum;

    @Override
    protected void initBiz(Bundle arguments) {
        super.initBiz(arguments);
    }

    @Background(BackgroundType.HTTP)
    public void loadData() {
        // Refresh reuses this instance, so both counters must be reset here. Otherwise totalCount
        // would go on counting rows from earlier pages.
        pageNo=1;
        totalCount=0;
        Call<XianKuangModel> call = http(UserHttp.class).zhuanYue(pageNo,pageSize,CommonHelper.user().getShipmentCode(),"4");
        XianKuangModel model = httpBody(call);
        if (model == null) {
            ui().showHttpError();
            ui().closeRefresh();
            return;
        } else if (model.returnCode.equals("SUCCESS")) {
            if ((model.rows == null) || (model.rows.size() == 0)) {
                ui().closeRefresh();
                ui().showEmpty();
                return;
            }
            totalCount += model.rows.size();
            // 0: more pages available, 1: last page reached
            if (totalCount < model.total) {
                loadMoreEnum = LoadmoreState.LOADING;
            } else {
                loadMoreEnum = LoadmoreState.NOT_DATA;
            }
            //增加一个空数据，在adapter中被认定为loadMore条目
            model.rows.add(null);
            ui().setData(model.rows, loadMoreEnum);
        } else {
            ui().showHttpError();
            ui().closeRefresh();
            return;
        }
    }
    @Background(BackgroundType.HTTP)
    public void loadNextData(){
        // pageNo is not changed before the call, so after a failed request the next scroll to the
        // bottom asks for the same page again.
        Call<XianKuangModel> call = http(UserHttp.class).zhuanYue(pageNo + 1,pageSize,CommonHelper.user().getShipmentCode(),"4");
        XianKuangModel model = httpBody(call);
        if (model == null || !model.returnCode.equals("SUCCESS")) {
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return;
        }
        pageNo++;
        totalCount += model.rows.size();
        if (totalCount < model.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        } else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        // No null is appended here. The placeholder added by loadData is still last in the
        // adapter, and addNextData inserts before it.
        ui().addNextData(model.rows, loadMoreEnum);

    }

    @Override
    public boolean interceptHttpError(int code, SKYHttpException e) {
        // The spinner is closed only while the screen is still attached, then the framework's
        // default handling runs.
        if (isUI())
            ui().closeRefresh();
        return super.interceptHttpError(code, e);
    }

    @Override
    public boolean interceptBizError(int code, Throwable e) {
        if (isUI())
            ui().closeRefresh();
        return super.interceptBizError(code, e);
    }
}
