/*
 * Provides a process-wide bitmap memory cache backed by one static LruCache whose capacity is
 * counted in bytes, plus a helper that shrinks a bitmap to fit a box. Entries are keyed by string,
 * and putBitmap keeps whichever bitmap was stored first for a key.
 */
package com.jd.mrd.common.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 图片内存缓存（LRU），容量为最大可用内存的 1/8。
 */
public class LruCarcheManager {

    private static LruCache<String, Bitmap> cache = createCache();

    private static LruCache<String, Bitmap> createCache() {
        // The capacity is measured in bytes. For example, a 512 MB heap limit gives 64 MB.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        return new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Counts each bitmap by its byte size so eviction matches the byte capacity. For
                // example, a 100x100 ARGB_8888 bitmap counts 400*100 = 40000.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static Bitmap getBitmap(String key) {
        if (key == null) {
            return null;
        }
        return cache.get(key);
    }

    public static void putBitmap(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        // An existing entry is never replaced, so a new bitmap under the same key is dropped until
        // the old one is evicted.
        if (cache.get(key) == null) {
            cache.put(key, bitmap);
        }
    }

    /** 清空缓存 */
    public static void clear() {
        cache.evictAll();
    }

    /** 内存不足时清空缓存 */
    public static void clearCache() {
        clear();
        // Empties the cache and then asks the VM to collect, which is only a hint.
        System.gc();
    }

    /**
     * 按给定宽高等比缩放图片，使其不超过 width x height；宽或高不大于 0 时原样返回。
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Returns the same instance when the bitmap already fits, so callers cannot assume they
        // get a copy.
        if (w <= width && h <= height) {
            return bitmap;
        }
        // The smaller ratio makes both sides fit. For example, 800x400 into 200x200 gives scale
        // 0.25 and a 200x100 result.
        float scale = Math.min((float) width / w, (float) height / h);
        // Keeps each side at least 1 pixel after rounding.
        int nw = Math.max(1, Math.round(w * scale));
        int nh = Math.max(1, Math.round(h * scale));
        return Bitmap.createScaledBitmap(bitmap, nw, nh, true);
    }
}
