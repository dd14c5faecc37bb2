/*
 * Shrinks an image file in place. It first reads only the image's dimensions and picks a
 * subsampling factor that brings them near 1080 by 1920. It then decodes the subsampled bitmap and
 * encodes it as JPEG at quality 50 in memory. The result is decoded once more and written back
 * over the original path as JPEG at quality 50.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Returns the larger of the rounded height and width ratios, or 1 when neither dimension
     * exceeds its limit; e.g. a 4000-wide, 3000-high image against 1080 by 1920 gives
     * round(3.70)=4 and round(1.56)=2, so the result is 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // 这里根据高度和宽度去压缩图片
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    /**
     * 根据path压缩图片尺寸并存进该path
     * @param path
     */
    public static void compressImageFile( String path) {
        int maxWidth = 1080;
        int maxHeight = 1920;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, and the
        // bitmap it returns is discarded.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        // The real decode uses the computed inSampleSize, so every dimension shrinks by that
        // factor.
        bitmap = BitmapFactory.decodeFile(path, options);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first JPEG encode goes to memory, and its bytes are decoded again below, so the file
        // written later has been JPEG-encoded twice.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        bitmap.recycle();
        ByteArrayInputStream swapStream = new ByteArrayInputStream(out.toByteArray());
        bitmap = BitmapFactory.decodeStream(swapStream, null, null);

        File filep = new File(path);
        // Removes the original file before a new one is created at the same path.
        if(filep.exists()){
            filep.delete();
        }

        FileOutputStream fout= null;
        try {
            fout = new FileOutputStream(new File(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fout);
        bitmap.recycle();
        try {
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


 }
