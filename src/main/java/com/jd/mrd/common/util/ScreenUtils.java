/*
 * Returns the screen width in pixels from the context's display metrics.
 */
package com.jd.mrd.common.util;

import android.content.Context;

/**
 * 屏幕尺寸。
 */
public class ScreenUtils {

    /** 屏幕宽度（像素） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
