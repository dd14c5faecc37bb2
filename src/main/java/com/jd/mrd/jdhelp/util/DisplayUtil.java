/*
 * Reads screen size from the application's current display metrics, and derives a cap on image
 * size from a density value recorded at startup.
 */
package com.jd.mrd.jdhelp.util;

import android.util.DisplayMetrics;

import com.jd.mrd.jdhelp.JdHelpApp;

/**
 * 屏幕尺寸与密度。
 */
public class DisplayUtil {

    /**
     * Stays 1.0 until setDensity runs, so earlier calls treat 480dp as 480 pixels.
     */
    private static float density = 1.0f;

    /** 应用启动时记录屏幕密度 */
    public static void setDensity(float value) {
        density = value;
    }

    private static DisplayMetrics metrics() {
        return JdHelpApp.getInstance().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** 显示图片时允许的最大边长（像素）：屏幕长边，至少 480dp */
    public static int getMaxImageSize() {
        DisplayMetrics m = metrics();
        // A 1080x1920 screen at density 3 gives max(1920, 1440) = 1920.
        return Math.max(Math.max(m.widthPixels, m.heightPixels), (int) (480 * density));
    }
}
