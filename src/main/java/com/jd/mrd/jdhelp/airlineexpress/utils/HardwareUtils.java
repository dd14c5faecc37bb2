/*
 * Adds a device brand accessor that returns the inherited getBrand value unchanged.
 */
package com.jd.mrd.jdhelp.airlineexpress.utils;

/**
 * 设备信息工具（同车队的 HardwareUtils）
 */
public class HardwareUtils extends com.jd.mrd.jdhelp.deliveryfleet.utils.HardwareUtils {

    /**
     * 设备品牌，如 Newland
     */
    public static String getDeviceBrand() {
        return getBrand();
    }
}
