/*
 * Adds static lookups for the running app on top of the inherited common PackageUtil: package
 * name, version code, gateway app id, a download directory, and a default APK name built with the
 * inherited getVersionName. Every method except getAppId dereferences the context, so the context
 * must be non-null.
 */
package com.jd.mrd.jdhelp.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * 当前应用的包信息和下载目录。版本名见 com.jd.mrd.common.util.PackageUtil。
 */
public class PackageUtil extends com.jd.mrd.common.util.PackageUtil {

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * 取不到时返回 0
	 */
	public static int getVersionCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A NameNotFoundException for the app's own package maps to 0.
			return 0;
		}
	}

	/**
	 * 应用在网关上的标识
	 */
	public static String getAppId(Context context) {
		// The context argument is unused; the value comes from BaseConstants.
		return BaseConstants.getAppId();
	}

	/**
	 * 安装包下载目录（以分隔符结尾），目录不存在时创建
	 */
	public static String getDownloadDir(Context context) {
		// getExternalFilesDir returns null when shared storage is unavailable. The fallback is a
		// download folder in internal storage.
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			dir = new File(context.getFilesDir(), "download");
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The trailing separator lets callers append a file name directly.
		return dir.getAbsolutePath() + File.separator;
	}

	/**
	 * 默认安装包文件名（不含 .apk）：包名最后一段加版本名
	 */
	public static String getDefaultApkName(Context context) {
		String packageName = context.getPackageName();
		// lastIndexOf returns -1 when there is no dot, so the whole package name is kept. For
		// example, package a.b.helper at version 2.1 gives helper_2.1.
		String name = packageName.substring(packageName.lastIndexOf('.') + 1);
		return name + "_" + getVersionName(context);
	}
}
