/*
 * Fetches the home screen's data over HTTP and hands each result to the attached HomeFragment
 * through ui(). It also installs a scanner callback so that a scan result opens the tray detail
 * screen. loadData starts the banner, news and order-count requests, while the fragment starts the
 * recommended list separately through getRecomend. Each request method leaves the screen unchanged
 * when the response body is null or, for lists, empty, so earlier content stays visible.
 */
package com.gn.app.custom.view.home;

import android.os.Bundle;

import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.helper.third.ScanManage;
import com.gn.app.custom.http.CommonHttp;
import com.gn.app.custom.http.UserHttp;
import com.gn.app.custom.model.BannerModel;
import com.gn.app.custom.model.MyReleaseModel;
import com.gn.app.custom.model.NewsModel;
import com.gn.app.custom.model.OrderCountModel;

import retrofit2.Call;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYBiz;

public class HomeBiz extends SKYBiz<HomeFragment> {
    @Override
    protected void initBiz(Bundle savedInstanceState) {
        super.initBiz(savedInstanceState);
    }

    public void loadData() {
        // Called on every resume and each time the hidden fragment is shown again, so all three
        // requests repeat each time.
        biz(HomeBiz.class).getBannerList();
        biz(HomeBiz.class).getNews();
        biz(HomeBiz.class).getCount();
    }

    /**
     * 扫码
     * */
    public void registerScan() {
        // Each call installs a fresh callback. The scanned text goes unchanged to
        // TrayDetailActivity, the same screen the fragment's search button opens with typed text.
        CommonHelper.scan().init(new ScanManage.Callback() {
            @Override
            public void onScanSucceed(String result) {
                TrayDetailActivity.intent(result);
            }
        });
    }

    @Background(BackgroundType.HTTP)
    public void getCount() {
        // The counts are requested for the current user's shipment code, and model.obj goes
        // straight to showCount, which reads its two pending-payment counts.
        Call<OrderCountModel> call = http(CommonHttp.class).getOrderCount(CommonHelper.user().getShipmentCode());
        OrderCountModel model = httpBody(call);
        if (model != null){
            ui().showCount(model.obj);
        }
    }
    /**
     * 加载首页顶部广告显示
     */
    @Background(BackgroundType.HTTP)
    public void getBannerList() {
        Call<BannerModel> call = http(CommonHttp.class).getBannerList();
        BannerModel model = httpBody(call);
        if (model != null && model.list != null && model.list.size() > 0) {
            ui().setBanner(model.list);
        }
    }

    /**
     * 加载首页新闻信息
     */
    @Background(BackgroundType.HTTP)
    public void getNews() {
        Call<NewsModel> call = http(CommonHttp.class).getNews("", 1, 2);
        NewsModel model = httpBody(call);
        if (model != null && model.list != null && model.list.size() > 0) {
            ui().setNewsData(model.list);
        }
    }

    /**
     * 加载首页推荐的新闻信息
     */
    @Background(BackgroundType.HTTP)
    public void getRecomend() {
        Call<MyReleaseModel> call = http(UserHttp.class).newsDirectList("", 1, 2,"1");
        MyReleaseModel model = httpBody(call);
        if (model != null && model.rows != null && model.rows.size() > 0) {
            ui().setRecommendData(model.rows);
        }
    }
}
