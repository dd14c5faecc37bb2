/*
 * Volley's ImageLoader under this package's name, built from a request queue and an image cache.
 */
package com.jd.mrd.network_common.volley.toolbox;

/**
 * 图片加载器：即 Volley 的 ImageLoader（带 ImageCache、ImageListener）。
 */
public class ImageLoader extends com.android.volley.toolbox.ImageLoader {

    public ImageLoader(com.android.volley.RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
    }
}
