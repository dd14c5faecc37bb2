/*
 * Converts dp to fractional pixels with the system density and no rounding, e.g. 3 dp at 1.5 gives
 * 4.5.
 */
package com.jd.mrd.jdmobileeclp.util;

import android.content.res.Resources;

/**
 * dp 与像素换算（按系统屏幕密度）。
 */
public class DensityUtils {

    /**
     * dp 转像素
     */
    public static float dipToPx(int dip) {
        return dip * Resources.getSystem().getDisplayMetrics().density;
    }
}
