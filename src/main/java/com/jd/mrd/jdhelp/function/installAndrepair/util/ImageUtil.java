package com.jd.mrd.jdhelp.function.installAndrepair.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片工具：采样率计算（继承自 site.utils.ImageUtil），和把相册返回的 Uri 转成文件路径。
 */
public class ImageUtil extends com.jd.mrd.jdhelp.site.utils.ImageUtil {

	/**
	 * content:// 的 Uri 从媒体库查出文件路径；file:// 的 Uri 直接取路径。查不到时返回 null。
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = null;
		try {
			String[] projection = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(uri, projection, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}
}
