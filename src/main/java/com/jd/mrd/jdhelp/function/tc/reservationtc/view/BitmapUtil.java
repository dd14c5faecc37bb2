/*
 * Two-pass decode: the first pass, with inJustDecodeBounds set, reads only the image size.
 * ImageUtil.calculateInSampleSize then picks a sample size for a 1080x1920 target, and the second
 * pass decodes the scaled bitmap.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 从文件读出图片，按屏幕大小（1080x1920 以内）采样，避免大图占满内存。读不出时返回 null。
 */
public class BitmapUtil {

	public static Bitmap loadBitmap(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = com.jd.mrd.jdhelp.site.utils.ImageUtil.calculateInSampleSize(options, 1080, 1920);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
