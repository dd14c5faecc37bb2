/*
 * Scales a dp value by the display's density.
 */
package com.jd.mrd.jdhelp.integration.view;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils {

    /**
     * dp 转像素，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values: 3dp at density 1.5 gives 4.5, then
        // 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
