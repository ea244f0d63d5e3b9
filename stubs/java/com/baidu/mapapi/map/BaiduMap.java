// Stand-in for the Baidu map SDK: keeps the map type, overlays and status the app sets; no map service draws them
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    public int mapType = MAP_TYPE_NORMAL;
    public final List<OverlayOptions> overlays = new ArrayList<>();
    public MapStatusUpdate status;
    OnMapTouchListener touchListener;

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update;
    }
}
