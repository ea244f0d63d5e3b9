/*
 * Loads the current shipment's trays page by page for TraySelectActivity and collects the ones the
 * user ticked. loadData resets paging and replaces the list, while loadNextData appends the
 * following page; both compare a running item count with the server total to choose the load-more
 * state. save keeps the selected trays, puts them in a static holder, posts an event and passes
 * them to a live SubLeaseBiz before closing the screen.
 */
package com.gn.app.custom.view.home.lease;

import android.os.Bundle;

import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.http.TrayHttp;
import com.gn.app.custom.model.TrayModel;
import com.gn.app.custom.util.HttpPath;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class TraySelectBiz extends SKYBiz<TraySelectActivity> {
    /**
     * pageNo is the last page received, and totalCount adds up the item counts of every page
     * received so far.
     */
    private int pageNo=1;
    private int pageSize=50;
    private int totalCount=0;
    private int loadMoreEnum;


    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);
    }

    @Background(BackgroundType.HTTP)
    public void loadData(String searchKey){

        pageNo=1;
        totalCount=0;
        Call<TrayModel> call= http(TrayHttp.class).getList(CommonHelper.user().getShipmentCode(),
                searchKey,
                2,
                pageNo,
                pageSize);
        TrayModel mo=httpBody(call);
        if(mo==null||!mo.returnCode.equals("SUCCESS")){
            ui().showHttpError();
            ui().closeRefresh();
            return;
        }
        // An empty first page shows the empty layout instead of a list.
        if(mo.list==null||mo.list.size()==0){
            ui().closeRefresh();
            ui().showEmpty();return;
        }

        totalCount+=mo.list.size();
        // For example, with a total of 120 and pageSize 50, the count after page 1 is 50, which
        // keeps LOADING; after page 3 it reaches 120 and sets NOT_DATA.
        if(totalCount<mo.total){//有更多数据
            loadMoreEnum=LoadmoreState.LOADING;
        }else{//没有更多数据
            loadMoreEnum=LoadmoreState.NOT_DATA;
        }
        // The activity inserts later pages ahead of this null row, and save skips it.
        mo.list.add(null);
        ui().setItems(mo.list,loadMoreEnum);
    }

    @Background(BackgroundType.HTTP)
    public void loadNextData(String searchKey){
        // The next page is asked for; pageNo advances only when it arrives.
        Call<TrayModel> call= http(TrayHttp.class).getList(CommonHelper.user().getShipmentCode(),
                searchKey,
                2,
                pageNo + 1,
                pageSize);
        TrayModel mo=httpBody(call);
        if(mo==null||!mo.returnCode.equals("SUCCESS")){
            CommonHelper.toast().show("加载更多失败");
            ui().closeRefresh();
            return;
        }
        pageNo++;
        totalCount+=mo.list.size();
        if(totalCount<mo.total){//有更多数据
            loadMoreEnum=LoadmoreState.LOADING;
        }else{//没有更多数据
            loadMoreEnum=LoadmoreState.NOT_DATA;
        }
        ui().addNextData(mo.list,loadMoreEnum);
    }

    public void save(List<TrayModel.TrayInfo> list) {
        List<TrayModel.TrayInfo> temp = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (TrayModel.TrayInfo info : list) {
                // The null check skips the placeholder row at the end of the list.
                if (info != null && info.isSelect) {
                    temp.add(info);
                }
            }
        }
        if (temp.size() == 0) {
            CommonHelper.toast().show("尚未选择条码");
            return;
        }
        // The selection is stored in the static HttpPath.temp and announced by an event;
        // SubLeaseBiz receives it directly only if an instance currently exists.
        HttpPath.temp = temp;
        EventBus.getDefault().post(new ZhuanZuTestActivity.MessageEvent());
        if (CommonHelper.isExist(SubLeaseBiz.class)) CommonHelper.biz(SubLeaseBiz.class).onTraySelect(temp);
        ui().close();
    }
}
