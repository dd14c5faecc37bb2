package com.jd.mrd.jdhelp.function.installAndrepair.util;

import android.content.Context;
import android.net.Uri;

/**
 * 图片工具：采样率计算（继承自 site.utils.ImageUtil），和把相册返回的 Uri 转成文件路径。
 */
public class ImageUtil extends com.jd.mrd.jdhelp.site.utils.ImageUtil {

	/**
	 * 相册返回的 Uri 转成文件路径（同安维模块 ImageUtil.getFilePathFromUri），查不到时返回 null。
	 */
	public static String getPath(Context context, Uri uri) {
		return com.jd.mrd.jdhelp.installandrepair.util.ImageUtil.getFilePathFromUri(context, uri);
	}
}
