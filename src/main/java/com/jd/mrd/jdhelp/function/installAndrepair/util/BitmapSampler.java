/*
 * Thin entry point that hands decode options and the target width and height straight to the
 * site-wide ImageUtil calculation.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.util;

import android.graphics.BitmapFactory;

/**
 * 图片采样率：按目标宽高算出 inSampleSize（宽高比例取较大者，至少为 1）。
 */
public class BitmapSampler {

	public static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		return com.jd.mrd.jdhelp.site.utils.ImageUtil.calculateInSampleSize(options, reqWidth, reqHeight);
	}
}
