/*
 * Turns a decimal-degree coordinate into a single number that packs its degrees, minutes and
 * seconds.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import android.location.Location;

public final class DataConvertUtil {

    private DataConvertUtil() {
        
    }
    /**
     * 将十进制度数拆成度分秒后，按 度 + 分/100 + 秒/6000 重新组合为一个数值
     */
    public static double toDecimalDegrees(double gpsInfo) {
        String c = Location.convert(gpsInfo, Location.FORMAT_SECONDS);
        String[] bc = c.split(":");

        // For 116.5, Location.convert gives "116:30:0.0", so the result is 116 + 30/100 + 0 =
        // 116.3; a string that does not split into three parts gives 0.0.
        if (bc.length == 3) {
            double s0 = Double.parseDouble(bc[0]);//度数
            double s1 = Double.parseDouble(bc[1]);//分
            double s2 = Double.parseDouble(bc[2]);//秒数
            return s0 + s1 / 100 + s2 / 60 / 100;
        } else {
            return 0.0;
        }
    }
}
