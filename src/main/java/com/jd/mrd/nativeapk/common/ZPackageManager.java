/*
 * Parses a plugin APK through the system PackageManager and rebuilds the result as ZPackageInfo.
 * Only package name, version code, version name, application info and activities are copied, each
 * carrying the archive path.
 */
package com.jd.mrd.nativeapk.common;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;

/**
 * 通过系统PackageManager解析插件APK文件，结果包装成ZPackageInfo。
 */
public class ZPackageManager {

	private Context context;

	public ZPackageManager(Context context) {
		this.context = context;
	}

	/**
	 * 解析失败返回null。
	 */
	public ZPackageInfo getPackageArchiveInfo(String archiveFilePath, int flags) {
		PackageInfo info;
		try {
			// Any exception from parsing is printed and gives null, the same result as the
			// platform returning null.
			info = context.getPackageManager().getPackageArchiveInfo(archiveFilePath, flags);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		if (info == null) {
			return null;
		}
		ZPackageInfo result = new ZPackageInfo();
		result.setArchiveFilePath(archiveFilePath);
		result.packageName = info.packageName;
		result.versionCode = info.versionCode;
		result.versionName = info.versionName;
		if (info.applicationInfo != null) {
			// Set before the copy so the ZApplicationInfo, and every activity that shares it,
			// names the archive as its source paths.
			info.applicationInfo.sourceDir = archiveFilePath;
			info.applicationInfo.publicSourceDir = archiveFilePath;
			result.applicationInfo = new ZApplicationInfo(info.applicationInfo, archiveFilePath);
		}
		if (info.activities != null) {
			result.activities = new ActivityInfo[info.activities.length];
			for (int i = 0; i < info.activities.length; i++) {
				ActivityInfo a = info.activities[i];
				// Activities without their own application info get the patched one, so their
				// ZActivityInfo also gets a ZApplicationInfo.
				if (a.applicationInfo == null) {
					a.applicationInfo = info.applicationInfo;
				}
				result.activities[i] = new ZActivityInfo(a, archiveFilePath);
			}
		}
		return result;
	}
}
