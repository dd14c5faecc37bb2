/*
 * Reports whether a package is installed by asking the package manager for its info; a null
 * context or a null or empty name returns false.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用安装信息工具
 */
public class PackageInfoUtils {

	/**
	 * 指定包名的应用是否已安装
	 */
	public static boolean isExistPackageInfo(Context context, String packageName) {
		if (context == null || packageName == null || packageName.length() == 0) {
			return false;
		}
		try {
			// A package that is not installed makes getPackageInfo throw NameNotFoundException,
			// which maps to false.
			return context.getPackageManager().getPackageInfo(packageName, 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
