/*
 * Computes sizes for downscaling images. getResizedDimension picks a target length for one side
 * while keeping the aspect ratio. findBestSampleSize picks a power-of-two decode sample size from
 * the actual and desired dimensions.
 */
package com.jd.mrd.common.image;

/**
 * 图片缩放计算（按目标尺寸保持宽高比，求解码采样率）。
 */
public class ImageHelper {

    /**
     * 按宽高比求主边的目标尺寸。maxPrimary、maxSecondary 为期望的主边、次边上限（0 表示不限），
     * actualPrimary、actualSecondary 为图片的实际尺寸。
     */
    public static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary,
                                          int actualSecondary) {
        // With no limits set, the actual size is kept.
        if (maxPrimary == 0 && maxSecondary == 0) {
            return actualPrimary;
        }
        if (maxPrimary == 0) {
            // With only a secondary limit, the primary side scales by the same factor. For
            // example, actual 400x300 with maxSecondary 150 gives ratio 0.5 and a result of 200.
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }
        if (maxSecondary == 0) {
            // With only a primary limit, that limit is returned as is, without looking at the
            // actual size.
            return maxPrimary;
        }
        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;
        // The primary limit is lowered if the side it implies would pass the secondary limit. For
        // example, maxPrimary 100, maxSecondary 50 and actual 400x300 give ratio 0.75; 100*0.75=75
        // is over 50, so the result is (int)(50/0.75)=66.
        if (resized * ratio > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }

    /**
     * 不超过实际尺寸与目标尺寸之比的最大 2 的幂，作为 BitmapFactory.Options.inSampleSize。
     */
    public static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth,
                                         int desiredHeight) {
        if (desiredWidth <= 0 || desiredHeight <= 0) {
            return 1;
        }
        double wr = (double) actualWidth / desiredWidth;
        double hr = (double) actualHeight / desiredHeight;
        // The smaller ratio is used, so neither decoded side drops below its desired size.
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        // Doubling stops before passing the ratio. For example, 1000x800 into 200x300 gives ratios
        // 5 and 2.67, so the loop stops at 2.
        while ((n * 2) <= ratio) {
            n *= 2;
        }
        return (int) n;
    }
}
