/*
 * Reads this app's package name, version name and version code through PackageManager, and turns a
 * failed lookup into a fallback value instead of an exception.
 */
package com.jd.mrd.jdhelp.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用包信息。
 */
public class AppInfoUtil {

    /**
     * Flags 0 asks only for the basic record; NameNotFoundException becomes null, which each
     * caller maps to its own default.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** 版本名，取不到时为空串 */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** 版本号（versionCode） */
    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        // The int versionCode becomes text, so 125 gives "125"; a failed lookup gives "0".
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    /** 应用标识，即包名 */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
