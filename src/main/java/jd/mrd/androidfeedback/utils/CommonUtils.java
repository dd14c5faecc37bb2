/*
 * Supplies the client details that FeedbackWebActivity puts into its cookies: package name, screen
 * size and version code.
 */
package jd.mrd.androidfeedback.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * 反馈页面需要的客户端信息。
 */
public class CommonUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** 屏幕分辨率，形如 "1080*1920" */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // widthPixels and heightPixels follow the current orientation, so a 1080×1920 phone held
        // in landscape gives "1920*1080".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** versionCode，取不到时为 0 */
    public static int getVersionCode(Context context) {
        try {
            // Looks up the app's own package, so NameNotFoundException is not expected. If it
            // happens, 0 is returned.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
