package com.jd.mrd.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.jd.mrd.network_common.volley.RequestQueue;
import com.jd.mrd.network_common.volley.toolbox.ImageLoader;
import com.jd.mrd.network_common.volley.toolbox.Volley;

/**
 * 带内存缓存的网络图片加载器（单例），基于 network_common 的 volley。
 */
public class CacheImageLoader {

    private static ImageLoader imageLoader;

    private static class BitmapLruCache implements ImageLoader.ImageCache {
        private final LruCache<String, Bitmap> cache;

        BitmapLruCache() {
            int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
            cache = new LruCache<String, Bitmap>(maxSize) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getRowBytes() * value.getHeight();
                }
            };
        }

        @Override
        public Bitmap getBitmap(String url) {
            return cache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            cache.put(url, bitmap);
        }
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (imageLoader == null) {
            RequestQueue queue = Volley.newRequestQueue(context.getApplicationContext());
            imageLoader = new ImageLoader(queue, new BitmapLruCache());
        }
        return imageLoader;
    }

    public static ImageLoader getImageLoader(Context context) {
        return getInstance(context);
    }
}
