/*
 * Picks a bitmap sample size from an image's decoded bounds and a target size; for example, a
 * 4000×3000 image with a 1000×1000 target gives width ratio 4 and height ratio 3, so 4.
 */
package com.jd.mrd.jdhelp.site.utils;

import android.graphics.BitmapFactory;

public class ImageUtil {
    // 根据图片尺寸与目标尺寸计算采样率，取宽高比例中较大者
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    int height = options.outHeight;
    int width = options.outWidth;
    int inSampleSize = 1;

    // If the image is no larger than the target in both directions, the size stays 1.
    if (height > reqHeight || width > reqWidth) {

        final  int heightRatio = Math.round((float) height / reqHeight);
        final  int widthRatio = Math.round((float) width / reqWidth);
        inSampleSize = heightRatio >= widthRatio ? heightRatio :widthRatio;
    }
        return inSampleSize;
    }
}
