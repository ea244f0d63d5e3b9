// Stand-in for the Baidu location SDK: reports the device's last known location from Android's LocationManager
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The option is stored but never read, so fixes keep the device's coordinates, unlike the
     * Baidu SDK, which converts them to the chosen coordinate type.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Posts at most one fix, the newest last-known location, unlike the Baidu SDK, which keeps
     * locating until stop.
     */
    public void start() {
        started = true;
        Location best = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            Log.w("LocationClient", "no location permission", e);
        }
        if (best == null) return;
        final BDLocation fix = new BDLocation();
        fix.setLatitude(best.getLatitude());
        fix.setLongitude(best.getLongitude());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started) for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(fix);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
