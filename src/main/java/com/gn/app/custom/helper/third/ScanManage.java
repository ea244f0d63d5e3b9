/*
 * Delivers barcode scan results to one registered Callback. The constructor registers a receiver
 * for the common scan broadcast on the application context. getKenMaissystemscandata can add a
 * second receiver for another broadcast action, and both receivers pass the scanned string to the
 * callback set through init. Until init is called, broadcasts are received but dropped. startScan
 * opens the camera scanner screen instead.
 */
package com.gn.app.custom.helper.third;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.view.app.CommonApplication;
import com.google.zxing.client.android.CaptureActivity;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;

public class ScanManage {
    public static final int UHF_STATE_INITIAL = -1;
    public static final int UHF_STATE_FREE = -2;
    public static final int UHF_STATE_ERROR = -3;
    public static final int UHF_STATE_IDLE = 1;
    public static final int UHF_STATE_READ = 2;

    private int UHFState = UHF_STATE_INITIAL;
    // 广播接收action值
    private final String BROADCAST_COREWISE = "com.android.server.scannerservice.broadcast";
    private final String BROADCAST_COMMON = "com.android.receive_scan_action";
    private BroadcastReceiver mBrReceiver;
    private BroadcastReceiver mkenmaisReceiver;
    /**
     * Each init call replaces it, so only the latest callback gets results.
     */
    private Callback mCallback = null;

    public ScanManage() {
        // Registration happens here, so building a ScanManage starts listening at once.
        getsystemscandata();
    }

    public void init(Callback callback) {
        mCallback = callback;
    }

    private void initSetting() {
        Intent intent = new Intent("com.android.service_settings");
        intent.putExtra("pda_sn", "string");
        CommonApplication.appContext.sendBroadcast(intent);
    }

    /**
     * Asks for camera permission first; on grant it starts CaptureActivity from the given
     * activity, and on denial it shows a toast.
     */
    public void startScan(Activity act) {
        SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.CAMERA, new CheckRequestPermissionListener() {
            @Override
            public void onPermissionOk(Permission permission) {
                Intent in = new Intent(act, CaptureActivity.class);
                act.startActivity(in);
            }

            @Override
            public void onPermissionDenied(Permission permission) {
                CommonHelper.toast().show("没有获取到相机权限，请打开此权限");
            }
        });
    }

    public void getsystemscandata() {
        mBrReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction(); // 启动广播的Intent中的action

                // The literal equals BROADCAST_COMMON, the only action the filter lets through.
                if (intent.getAction().equals("com.android.receive_scan_action")) {
                    String scanResult;
                    // If the data extra is absent, the callback receives null.
                    scanResult = intent.getStringExtra("data");
                    if (mCallback != null) {
                        mCallback.onScanSucceed(scanResult);
                    }
                }
            }

        };

        IntentFilter ifilter = new IntentFilter(BROADCAST_COMMON);
        // Registering on the application context ties the receiver to the app rather than to a
        // single activity.
        CommonApplication.appContext.registerReceiver(mBrReceiver, ifilter);
    }

    /**
     * Each call creates and registers a new receiver, so calling it twice delivers every broadcast
     * twice.
     */
    public void getKenMaissystemscandata() {

        mkenmaisReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(BROADCAST_COREWISE)) {

                    String scanResult;

                    // This source puts its result in the scannerdata extra.
                    scanResult = intent.getStringExtra("scannerdata");

                    if (mCallback != null) {
                        mCallback.onScanSucceed(scanResult);
                    }
                }

            }

        };

        IntentFilter ifilter = new IntentFilter(BROADCAST_COREWISE);
        CommonApplication.appContext.registerReceiver(mkenmaisReceiver, ifilter);
    }

    /**
     * Broadcast results arrive on the main thread, since the receivers are registered without a
     * handler.
     */
    public interface Callback {
        void onScanSucceed(String data);
    }
}
