/*
 * Returns the device brand string taken from the Android build properties.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.os.Build;

/**
 * 设备信息工具
 */
public class HardwareUtils {

	/**
	 * 设备品牌，如 Newland
	 */
	public static String getBrand() {
		return Build.BRAND;
	}
}
