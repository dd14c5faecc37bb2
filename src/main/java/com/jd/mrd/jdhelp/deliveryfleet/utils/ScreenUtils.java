/*
 * Reads the current display height in pixels from the context's resource display metrics.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

	/**
	 * 屏幕高度（像素）
	 */
	public static int heightPixels(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
