package com.jd.mrd.common.device;

import android.content.Context;

/**
 * 屏幕密度换算与屏幕尺寸。
 */
public class DPIUtil {

    /** dp 转 px（四舍五入） */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /** 屏幕宽度（像素） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕宽度（像素） */
    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }
}
