/*
 * Loads an image file as a Bitmap scaled down by a power of two so neither side exceeds 1000
 * pixels, reading the file twice: once for its size only, then for the pixels. It also keeps a
 * static, process-wide list of selected ImageItem objects.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BitmapTemp {
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();// 选择的图片的临时列表

    public static Bitmap revitionImageSize(String path) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(
            new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        Bitmap bitmap = null;
        // 按2的幂缩小,直到宽高都不超过1000
        while (true) {
            // Each pass halves the measured size: a 3000 by 2000 image fails at i=0 and at i=1
            // (1500 wide), passes at i=2 (750 by 500), and decodes with inSampleSize 4.
            if ((options.outWidth >> i <= 1000)
                && (options.outHeight >> i <= 1000)) {
                in = new BufferedInputStream(
                    new FileInputStream(new File(path)));
                options.inSampleSize = (int)Math.pow(2.0, i);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
                break;
            }
            i += 1;
        }
        return bitmap;
    }

}
