/*
 * Shrinks an image file by a power-of-two sample size and re-encodes it as JPEG into a target
 * directory. It returns the new file path, or an empty string when the source is missing, cannot
 * be decoded or cannot be written. It also deletes a directory tree recursively.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩：按比例缩小到长边不超过 1280 像素，以 JPEG（质量 70）写入指定目录，返回新文件路径
 */
public class ImageCompressor {

	private static final int MAX_SIDE = 1280;
	private static final int QUALITY = 70;

	public static String compress(String srcPath, String dirPath) {
		if (srcPath == null || !new File(srcPath).exists()) {
			return "";
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(srcPath, options);
			int sampleSize = 1;
			// Doubles the sample size until both sides fit. For example, a 4000x3000 photo gives
			// 2000 at size 2 and 1000 at size 4, so it decodes at sample size 4, about 1000x750.
			while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
				sampleSize *= 2;
			}
			options.inSampleSize = sampleSize;
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
			if (bitmap == null) {
				return "";
			}
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Prefixes the current time in milliseconds to the source file name, so repeated runs
			// on the same source get distinct names unless they fall in the same millisecond.
			File out = new File(dir, System.currentTimeMillis() + "_" + new File(srcPath).getName());
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(out);
				bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
				fos.flush();
			} finally {
				// The bitmap is recycled and the stream is closed even when the write throws; the
				// exception then reaches the outer catch, which returns an empty string.
				bitmap.recycle();
				if (fos != null) {
					fos.close();
				}
			}
			return out.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 删除目录及其中的文件
	 */
	public static void deleteDir(String dirPath) {
		File dir = new File(dirPath);
		if (!dir.exists()) {
			return;
		}
		// Children are removed first because File.delete only removes empty directories; a missing
		// directory is ignored.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					deleteDir(f.getPath());
				} else {
					f.delete();
				}
			}
		}
		dir.delete();
	}
}
