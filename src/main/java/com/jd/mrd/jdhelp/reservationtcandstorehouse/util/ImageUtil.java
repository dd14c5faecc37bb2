/*
 * Decodes an image file at reduced size in two passes. The first pass reads only the dimensions,
 * calculateInSampleSize turns them into a sampling factor, and the second pass decodes the pixels
 * with it.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtil {
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if(height > reqHeight || width > reqWidth)
        {
            // Rounds each ratio and keeps the larger: a 3000 by 4000 image against 1080 by 1920
            // gives width ratio 3 and height ratio 2, so 3.
            final int heightRatio = Math.round((float) height/(float) reqHeight);
            final int widthRatio = Math.round((float) width/(float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String filename, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without building a bitmap; clearing
        // the flag lets the second decode return pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filename, options);
    }

    /**
     * 根据文件路径解析成Bitmap，解析的标准是宽<=1080,高<=1920
     * @param filename 文件路径
     * @return bitmap
     */
    public static Bitmap decodeBitmap(String filename){
        return decodeSampledBitmap(filename,1080,1920);
    }
}
