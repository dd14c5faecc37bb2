/*
 * Static helpers for login. getAppId and getAppCode both return LoginUtils.appId. The device and
 * package lookups catch exceptions and fall back to an empty string or 0, so their callers get
 * neither null nor a thrown error.
 */
package com.jd.mrd.mrdAndroidlogin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

/**
 * 登录相关的设备与应用信息
 */
public class CommonUtil {

    /**
     * 登录 SDK 中本应用的 appId
     */
    public static short getAppId(Context context) {
        return LoginUtils.appId;
    }

    /**
     * 应用编码，同 appId
     */
    public static short getAppCode(Context context) {
        return LoginUtils.appId;
    }

    /**
     * 设备号（ANDROID_ID），取不到时为空串
     */
    public static String getDeviceId(Context context) {
        try {
            // A null from the settings provider also becomes an empty string.
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package info could not be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Empty when the package info is missing or has no version name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up this app's own package with no extra flags; any failure returns null to the
            // two callers above.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
