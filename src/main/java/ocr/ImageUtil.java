/*
 * Helper methods for the ID-card capture screens: resource ids looked up by name, a storage root
 * path, bitmaps decoded at reduced size, and JPEG-to-Base64 encoding.
 */
package ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 证件识别用的图片与资源工具
 */
public class ImageUtil {

	private ImageUtil() {
	}

	/**
	 * 按名称查资源 id；packageName 为空时用应用自身的包名，找不到时为 0
	 */
	public static int getResourceId(Context context, String name, String type, String packageName) {
		String pkg = TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
		// getIdentifier returns 0 when no resource with that name and type exists in the chosen
		// package.
		return context.getResources().getIdentifier(name, type, pkg);
	}

	/**
	 * 外部存储根目录；未挂载时用数据目录
	 */
	public static String getSDPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return Environment.getDataDirectory().getAbsolutePath();
	}

	/**
	 * 按目标尺寸取 2 的幂采样率解码，文件不存在时为 null
	 */
	public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only reads the image size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int inSampleSize = 1;
		int height = options.outHeight;
		int width = options.outWidth;
		// Doubles the sample rate while both halved sides stay at or above the target. Example:
		// 4000×3000 with 960×720 stops at 4, giving 1000×750; at 8, 375 is below 720.
		while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		// Returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * JPEG（质量 100）后 Base64 编码，无换行；bitmap 为 null 时为 null
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// Quality 100 keeps the most detail but gives the largest string; any alpha channel is
			// lost in JPEG.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
		} finally {
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
