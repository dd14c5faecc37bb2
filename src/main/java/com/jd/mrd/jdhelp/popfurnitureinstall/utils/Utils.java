/*
 * Two small static helpers: the platform SDK level parsed from Build.VERSION.SDK, and a
 * millisecond timestamp formatted as a date.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.utils;

import android.os.Build;

import java.text.SimpleDateFormat;

/**
 * 工具类
 */
public class Utils {

    /**
     * 获得设备的sdk版本
     *
     * @return android的sdk版本
     */
    public static int getSdkVersion() {
        int SDK_INT = 0;
        try {
            // Build.VERSION.SDK is a string; if it does not parse as an integer the method returns
            // 0.
            SDK_INT = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            SDK_INT = 0;
        }
        return SDK_INT;
    }

    //将Long类型时间转换为String类型
    public static String formatDate(Long millSec) {
        // Uses the default time zone; for example 0L formats as "1970-01-01" in UTC, and a null
        // argument makes format throw.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(millSec);
    }
}
