/*
 * Keeps the shared list of images picked for feedback. It also decodes an image file scaled so
 * that neither side exceeds 1000 pixels, using a bounds-only pass followed by a sampled decode.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BitmapTemp {

    /**
     * Static list read and updated by ImageGridAdapter. It lasts for the process until something
     * removes its items.
     */
    public static ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();


    public static Bitmap loadScaledBitmap(String filepath) throws IOException {
        BufferedInputStream imgStream = new BufferedInputStream(new FileInputStream(new File(filepath)));
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        localOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(imgStream, null, localOptions);
        // The bounds pass consumes this stream, so a fresh one is opened for the real decode.
        imgStream.close();
        int k = 0;

        // Finds the smallest shift that brings both sides to 1000 or less. A 4000x3000 image gives
        // k=2, so inSampleSize is 4 and the result is about 1000x750.
        while (localOptions.outWidth >> k > 1000 || localOptions.outHeight >> k > 1000) {
            k++;

        }
        imgStream = new BufferedInputStream(new FileInputStream(new File(filepath)));
        localOptions.inSampleSize = (int) Math.pow(2, k);
        localOptions.inJustDecodeBounds = false;
        Bitmap localBitmap;
        try {
            localBitmap = BitmapFactory.decodeStream(imgStream, null, localOptions);
        } finally {
            imgStream.close();
        }
        return localBitmap;
    }
}
