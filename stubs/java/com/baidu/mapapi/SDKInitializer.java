// Stand-in for the Baidu map SDK: start-up of the map service (there is none here)
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
