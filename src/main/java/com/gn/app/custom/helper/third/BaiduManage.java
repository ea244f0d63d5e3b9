/*
 * Wraps one lazily built Baidu LocationClient that reports bd09ll coordinates to a caller's
 * listener. start builds the client on first use, then calls stop so the earlier listener is
 * unregistered before the new one is registered and locating restarts. stop does nothing before
 * the first start.
 */
package com.gn.app.custom.helper.third;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gn.app.custom.view.app.CommonApplication;

/**
 * 百度定位
 */
public class BaiduManage {

    private LocationClient locationClient;
    private MyLocationListener listener;

    /**
     * 开始定位（百度经纬度 bd09ll），结果交给 listener；再次调用会换掉上一个 listener
     */
    public void start(MyLocationListener listener) {
        if (locationClient == null) {
            locationClient = new LocationClient(CommonApplication.appContext);
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            locationClient.setLocOption(option);
        }
        // Runs before the new listener is stored, so the previous one is unregistered instead of
        // staying attached alongside it.
        stop();
        this.listener = listener;
        locationClient.registerLocationListener(listener);
        locationClient.start();
    }

    /**
     * 停止定位并移除 listener
     */
    public void stop() {
        if (locationClient == null) {
            return;
        }
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
            listener = null;
        }
        locationClient.stop();
    }

    /**
     * Base listener whose callback ignores the location; override onReceiveLocation in a subclass
     * to receive results.
     */
    public static class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
        }
    }
}
