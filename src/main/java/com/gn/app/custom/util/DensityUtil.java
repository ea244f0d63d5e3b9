/*
 * Converts dp to whole pixels by multiplying by display density and adding 0.5 before truncating,
 * so 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.gn.app.custom.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp 转 px
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int dip2px(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
