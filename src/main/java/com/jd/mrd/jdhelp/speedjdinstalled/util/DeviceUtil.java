/*
 * Two static helpers: converting dp to pixels with the screen density, and hiding the soft
 * keyboard for a view's window.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕尺寸换算和软键盘
 */
public class DeviceUtil {

    /**
     * dp 换算成 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. At density
        // 1.5, 10dp gives 15.5, so 15; at density 2.75 it gives 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        // A null context or view does nothing.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
