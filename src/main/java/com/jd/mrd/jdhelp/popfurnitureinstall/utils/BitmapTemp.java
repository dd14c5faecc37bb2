/*
 * Decodes an image file downscaled so that neither side exceeds 1000 pixels, and keeps a
 * process-wide static list of image items.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jd.mrd.jdhelp.tc.function.feedback.adapter.ImageItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BitmapTemp {

    /**
     * Static and mutable, so every caller in the process shares it; nothing in this class clears
     * it.
     */
    public static ArrayList<ImageItem> imageItems = new ArrayList<>();

    public static Bitmap loadScaledBitmap(String path) throws IOException {
        BufferedInputStream in1 = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in1, null, decodeOptions);
        in1.close();
        int targetDimension = 1000;
        int scale =0;
        // Finds the smallest power-of-two shift that fits both sides. For 2400x1800: shift 1 gives
        // 1200 (still over 1000), shift 2 gives 600x450, so scale is 2 and inSampleSize becomes 4.
        while(decodeOptions.outWidth >> scale > targetDimension
                || decodeOptions.outHeight >> scale > targetDimension) {
            scale++;
        }
        // The file is reopened because the first stream was read and closed by the bounds pass.
        BufferedInputStream in2 = new BufferedInputStream(new FileInputStream(new File(path)));
        decodeOptions.inSampleSize = (int)Math.pow(2.0, (double) scale);
        decodeOptions.inJustDecodeBounds = false;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in2, null, decodeOptions);
        } finally {
            in2.close();
        }
        return bitmap;
    }
}
