/*
 * Converts dp to whole pixels using the system display density.
 */
package com.jd.mrd.jdmobileeclp.util;

import android.content.res.Resources;

/**
 * dp 与像素换算（按系统屏幕密度）。
 */
public class DensityUtil {

    /**
     * dp 转像素，四舍五入
     */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 11 dp at
        // density 1.5 gives 16.5 + 0.5 = 17.0, so 17.
        return (int) (dpValue * scale + 0.5f);
    }
}
