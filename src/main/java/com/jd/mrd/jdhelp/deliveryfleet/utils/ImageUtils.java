/*
 * Gives camera capture and compression entry points built on two fixed directories under external
 * storage. photo launches the camera with request code TAKE_PICTURE and returns the target file
 * path, which can later be passed to compressImagePath. deleteDir removes such directories.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照及图片压缩工具（异常登记）
 */
public class ImageUtils {

	/** 拍照的请求码 */
	public static final int TAKE_PICTURE = 1;
	/** 拍照图片目录 */
	public static final String SDPATH = Environment.getExternalStorageDirectory() + "/deliveryfleet/photo/";
	/** 压缩图片目录 */
	public static final String COMPRESSSDPATH = Environment.getExternalStorageDirectory() + "/deliveryfleet/compress/";

	/**
	 * 打开相机拍照（请求码 1），返回照片将要保存的路径
	 */
	public static String photo(Activity activity) {
		File dir = new File(SDPATH);
		// The photo directory is created only when external storage is mounted; the path is
		// returned either way.
		if (ImageUtil.hasSDcard() && !dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera app writes the full-size image to this file Uri
		// instead of returning a thumbnail.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, TAKE_PICTURE);
		return file.getPath();
	}

	/**
	 * 压缩图片到 COMPRESSSDPATH，返回压缩后的路径，失败时返回空串
	 */
	public static String compressImagePath(String path) {
		return ImageCompressor.compress(path, COMPRESSSDPATH);
	}

	/**
	 * 删除目录及其中的文件
	 */
	public static void deleteDir(String dirPath) {
		ImageCompressor.deleteDir(dirPath);
	}
}
