/*
 * Returns the app version name through PackageUtil, which gives an empty string when it is
 * unavailable.
 */
package com.jd.mrd.common.util;

import android.content.Context;

/**
 * 应用信息。
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        return PackageUtil.getVersionName(context);
    }
}
