/*
 * Manages the local image files for shop checks under one root on external storage: camera photos,
 * compressed copies for upload, and a cache folder. compressImage decodes a local file at a
 * reduced sample size and turns it upright from its EXIF orientation. It then writes the result as
 * a JPEG into the compress folder and returns the new path, or an empty string when it cannot. The
 * clear methods empty a folder while keeping the folder itself.
 */
package com.jd.mrd.jdhelp.site.myshop.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.site.utils.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 巡店图片的本地文件：拍照文件夹、压缩图片文件夹和缓存文件夹
 */
public class FileUtils {

	private static final String TAG = "FileUtils";

	public static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jdhelp_site";

	/**
	 * 拍照文件夹
	 */
	public static String photoDir = rootDir + "/photo";

	/**
	 * 压缩后待上传的图片文件夹
	 */
	public static String compressDir = rootDir + "/compress";

	/**
	 * 缓存文件夹（解码失败时的中间文件等）
	 */
	public static String cacheDir = rootDir + "/cache";

	/**
	 * 压缩后的长边、短边上限
	 */
	private static final int MAX_WIDTH = 1080;
	private static final int MAX_HEIGHT = 1920;
	private static final int JPEG_QUALITY = 60;

	/**
	 * 把本地图片按 1080x1920 采样、按拍摄方向摆正、以 JPEG 质量 60 写入压缩文件夹。
	 *
	 * @return 压缩后的文件路径；路径为空、不是本地文件（如网址）或无法解码时返回空串
	 */
	public static String compressImage(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		File src = new File(path);
		if (!src.isFile()) {
			JDLog.d(TAG, "不是本地图片，不压缩：" + path);
			return "";
		}
		// The first decode reads only the image size, not the pixels, so the sample size is chosen
		// before the real decode allocates memory.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = ImageUtil.calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
		options.inJustDecodeBounds = false;
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			JDLog.e(TAG, "压缩图片内存溢出：" + path);
			return "";
		}
		if (bitmap == null) {
			return "";
		}
		int degree = readPictureDegree(path);
		if (degree != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			try {
				Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				// createBitmap may return the source itself, so the old bitmap is recycled only
				// when a new one was made.
				if (rotated != bitmap) {
					bitmap.recycle();
					bitmap = rotated;
				}
			} catch (OutOfMemoryError e) {
				// If the rotation fails, the unrotated bitmap is kept and written as it is.
				JDLog.e(TAG, "旋转图片内存溢出：" + path);
			}
		}
		File dir = new File(compressDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The name is the current time in milliseconds, an underscore, and the source name without
		// its last extension, so "shop.png" becomes "<millis>_shop.jpg". A name with no dot is
		// kept whole.
		File out = new File(dir, System.currentTimeMillis() + "_" + src.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
		FileOutputStream fos = null;
		try {
			// If the folder could not be created, this throws FileNotFoundException, which is an
			// IOException, so the method returns an empty string.
			fos = new FileOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
			fos.flush();
		} catch (IOException e) {
			JDLog.e(TAG, "写入压缩图片失败：" + e.getMessage());
			return "";
		} finally {
			bitmap.recycle();
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
		return out.getAbsolutePath();
	}

	/**
	 * 读取图片的拍摄方向（0、90、180、270）
	 */
	private static int readPictureDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			// Mirrored orientations, other values and a missing tag all fall to the default and
			// give 0, and so does a file whose EXIF cannot be read.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/**
	 * 清理拍照文件夹
	 */
	public static void clearPhotoDir() {
		clearDir(photoDir);
	}

	/**
	 * 清理缓存文件夹
	 */
	public static void clearSdCache() {
		clearDir(cacheDir);
	}

	/**
	 * 删除文件夹下的全部文件和子文件夹，保留文件夹本身
	 */
	public static void clearDir(String dirPath) {
		if (TextUtils.isEmpty(dirPath)) {
			return;
		}
		File dir = new File(dirPath);
		// listFiles returns null for a missing path or one that is not a folder, so such a path is
		// skipped.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			deleteRecursively(f);
		}
	}

	private static void deleteRecursively(File f) {
		// Children are deleted first because File.delete removes a folder only when it is empty.
		// Failed deletions are not reported.
		if (f.isDirectory()) {
			File[] children = f.listFiles();
			if (children != null) {
				for (File c : children) {
					deleteRecursively(c);
				}
			}
		}
		f.delete();
	}
}
