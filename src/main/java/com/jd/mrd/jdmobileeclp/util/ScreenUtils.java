/*
 * Holds screen metrics in public static fields that every subclass shares. init fills them from an
 * activity's default display. Until init runs, width and height stay 0 and density stays 1. The
 * class also has a rounding helper and a short-toast helper.
 */
package com.jd.mrd.jdmobileeclp.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

/**
 * 屏幕尺寸和提示。init / initScreenSize 读出屏幕宽高后，screenWidth、screenHeight 才有值。
 */
public class ScreenUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int screenWidth;

    /**
     * 屏幕高度（像素）
     */
    public static int screenHeight;

    /**
     * 屏幕密度
     */
    public static float density = 1f;

    /**
     * Protected so the same-named subclasses can extend this holder of static members.
     */
    protected ScreenUtils() {
    }

    /**
     * 读取屏幕宽高
     */
    public static void init(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Later calls overwrite all three values, e.g. after a rotation the width and height swap.
        density = metrics.density;
    }

    /**
     * 同 init
     */
    public static void initScreenSize(Activity activity) {
        init(activity);
    }

    /**
     * 把资源里读出的尺寸（像素，可能带小数）取整为像素数
     */
    public static int convertDimension(Context context, float dimension) {
        // Math.round rounds half up: 12.5 becomes 13 and 12.4 becomes 12.
        return Math.round(dimension);
    }

    /**
     * 显示短提示并返回它
     */
    public static Toast showToast(Context context, String message) {
        // Returns the shown toast so the caller can cancel it early.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
