/*
 * Pages goods for GoodsHallFragment, pageSize items per request, filtered by categoryId and the
 * fragment's search text. loadData restarts from page 1 and replaces the list, while loadNextData
 * requests pageNo + 1 and appends. totalCount counts the items received so far and is compared
 * with the server's total to decide whether more pages remain. Both error interceptors stop the
 * refresh spinner when the fragment is still present.
 */
package com.gn.app.custom.view.hall;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.ProductHttp;
import com.gn.app.custom.model.GoodsModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;
import sky.core.exception.SKYHttpException;

public class GoodsHallBiz extends SKYBiz<GoodsHallFragment> {

    /**
     * The LoadmoreState value last sent to the fragment with a page.
     */
    private int loadMoreEnum;
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalCount = 0;
    private int status = 0;  //状态

    private String categoryId = "";

    @Override
    protected void initBiz(Bundle bundle) {

        super.initBiz(bundle);
        if (bundle != null) {

            status = bundle.getInt("status");
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadData() {

        pageNo = 1;
        totalCount = 0;
        Call<GoodsModel> call = http(ProductHttp.class).getList(categoryId, ui().getSearchText(), 1, pageNo, pageSize);
        GoodsModel model = httpBody(call);
        if (model != null && model != null && model.returnCode.equals("SUCCESS")) {

            if (model.list != null && model.list.size() != 0) {

                // Example: with a total of 25, a first page of 10 gives totalCount 10, which is
                // below 25, so the state is LOADING.
                totalCount = totalCount + model.list.size();
                if (totalCount < model.total) {  // 总共的条数
                    loadMoreEnum = LoadmoreState.LOADING;
                } else {
                    loadMoreEnum = LoadmoreState.NOT_DATA;
                }
                // The extra null entry is the footer slot. addNextData later inserts new items at
                // getItemCount() - 1, just before it.
                model.list.add(null);  //控制药不要加载更多
                ui().setData(model.list,loadMoreEnum);
            } else {

                // An empty or null list still goes to setData, so old items are replaced before
                // the empty page is shown.
                ui().setData(model.list,LoadmoreState.NOT_DATA);
                ui().closeRefresh();
                ui().showEmpty();  //显示空页面
            }
        } else {

            // A missing model or a code other than SUCCESS clears the list and shows the error
            // page.
            ui().setData(null,LoadmoreState.NOT_DATA);
            ui().showHttpError();  //显示错误页面
            ui().closeRefresh();
        }
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData() {

        // The next page is asked for, and the page number advances only once it has arrived.
        Call<GoodsModel> call = http(ProductHttp.class).getList(categoryId, ui().getSearchText(), 1, pageNo + 1, pageSize);
        GoodsModel model = httpBody(call);
        // On failure, pageNo and totalCount are left as they were, so the next scroll to the
        // bottom asks for the same page again.
        if (model == null || !model.returnCode.equals("SUCCESS") || model.list == null) {

            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return ;
        }
        pageNo = pageNo + 1;
        totalCount = totalCount + model.list.size();
        // Example: 10 plus 10 gives 20, below 25, so LOADING stays; a third page of 5 reaches 25
        // and switches to NOT_DATA, which onScrolledToBottom checks before asking again.
        if (totalCount < model.total) {
            loadMoreEnum = LoadmoreState.LOADING;
        } else {
            loadMoreEnum = LoadmoreState.NOT_DATA;
        }
        ui().addNextData(model.list, loadMoreEnum);
    }

    @Override
    public boolean interceptHttpError(int relustCode, SKYHttpException e) {

        if (isUI()) {

            ui().closeRefresh();
        }

        return super.interceptHttpError(relustCode, e);
    }

    @Override
    public boolean interceptBizError(int resultCode, Throwable e) {

        if (isUI()) {

            ui().closeRefresh();
        }

        return super.interceptBizError(resultCode, e);
    }

    public void onCategorySelect(String categoryId) {

        this.categoryId = categoryId;
        // load turns on the spinner and calls loadData, so the new filter starts again from page
        // 1.
        ui().load();
    }
}
