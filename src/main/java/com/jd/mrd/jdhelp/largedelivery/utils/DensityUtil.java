package com.jd.mrd.jdhelp.largedelivery.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

    /**
     * dp 转为像素（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 把已是像素的尺寸（如 Resources.getDimension 的结果）取整为整数像素
     */
    public static int convertDimension(Context context, float px) {
        return (int) (px + 0.5f);
    }
}
