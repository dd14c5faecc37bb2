/*
 * Holds the shared list of images chosen for feedback and decodes a picture file at reduced size.
 * decodeSampledBitmap reads the file twice: once for its dimensions only, then again with a
 * power-of-two sample size.
 */
package com.jd.mrd.jdhelp.tc.function.feedback.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BitmapTemp {

    /**
     * Static and shared; ImageGridAdapter reads its size to lay out cells, so changes need
     * notifyDataSetChanged on that adapter.
     */
    public static ArrayList<ImageItem> selectedImages = new ArrayList<>();

    /**
     * 按照1000 * 1000的比例压缩
     *
     * @param picPath
     * @return
     */
    public static Bitmap decodeSampledBitmap(String picPath) throws IOException {

        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(picPath)));
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the dimensions are filled and no pixels are allocated;
        // the stream is consumed, which is why a new one is opened below.
        BitmapFactory.decodeStream(bis, null, options);
        bis.close();
        // halve until both sides fit within 1000 pixels
        int scale = 0;
        // For 3000 by 2000: shift 1 gives 1500 by 1000, still too wide; shift 2 gives 750 by 500,
        // so scale is 2 and inSampleSize 4. Sizes not above 1000 leave scale at 0.
        while ((options.outWidth >> scale) > 1000 || (options.outHeight >> scale) > 1000) {
            scale++;
        }

        BufferedInputStream bisNew = new BufferedInputStream(new FileInputStream(new File(picPath)));
        options.inSampleSize = (int) Math.pow(2.0D, scale);
        options.inJustDecodeBounds = false;
        Bitmap bmp;
        try {
            bmp = BitmapFactory.decodeStream(bisNew, null, options);
        } finally {
            bisNew.close();
        }
        return bmp;
    }
}
