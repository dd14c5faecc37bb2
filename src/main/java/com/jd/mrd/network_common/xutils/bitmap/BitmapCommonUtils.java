/*
 * Reads the display metrics from the context's resources and wraps their pixel width and height in
 * a BitmapSize.
 */
package com.jd.mrd.network_common.xutils.bitmap;

import android.content.Context;
import android.util.DisplayMetrics;

import com.jd.mrd.network_common.xutils.bitmap.core.BitmapSize;

/**
 * 图片工具。
 */
public class BitmapCommonUtils {

    /**
     * 屏幕尺寸（像素）
     */
    public static BitmapSize getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new BitmapSize(dm.widthPixels, dm.heightPixels);
    }
}
