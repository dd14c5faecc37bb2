/*
 * Holds two decode settings, pixel format and largest size, as mutable fields with plain getters
 * and setters.
 */
package com.jd.mrd.network_common.xutils.bitmap;

import android.graphics.Bitmap;

import com.jd.mrd.network_common.xutils.bitmap.core.BitmapSize;

/**
 * 显示图片的设置：解码格式和最大尺寸。
 */
public class BitmapDisplayConfig {

    /**
     * RGB_565 is used unless changed, which means two bytes per pixel and no alpha channel.
     */
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

    /**
     * Stays null until setBitmapMaxSize is called.
     */
    private BitmapSize bitmapMaxSize;

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public void setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    public BitmapSize getBitmapMaxSize() {
        return bitmapMaxSize;
    }

    public void setBitmapMaxSize(BitmapSize bitmapMaxSize) {
        this.bitmapMaxSize = bitmapMaxSize;
    }
}
