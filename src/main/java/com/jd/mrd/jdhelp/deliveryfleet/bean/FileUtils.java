/*
 * Compresses images into a fixed folder on external storage before upload, then deletes that
 * folder when the images are no longer needed.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import android.os.Environment;
import android.text.TextUtils;

import com.jd.mrd.jdhelp.deliveryfleet.utils.ImageCompressor;

/**
 * 上传前的图片压缩：压缩图片放在 COMPRESS_PATH 目录，用完后由 deleteComoressDir 清理
 */
public class FileUtils {

	/**
	 * Resolved once, when the class loads, from the external storage root.
	 */
	public static final String COMPRESS_PATH = Environment.getExternalStorageDirectory() + "/Photo_LJ/compress/";

	/**
	 * 压缩图片，返回压缩后的路径；压缩失败时返回原路径
	 */
	public static String compressImage(String srcPath) {
		String path = ImageCompressor.compress(srcPath, COMPRESS_PATH);
		// A null or empty result from the compressor falls back to the source path, so callers
		// receive the source path when compression yields no path.
		return TextUtils.isEmpty(path) ? srcPath : path;
	}

	/**
	 * 删除压缩图片目录
	 */
	public static void deleteComoressDir() {
		// Removes the whole compress folder, including files other callers may still be using.
		ImageCompressor.deleteDir(COMPRESS_PATH);
	}
}
