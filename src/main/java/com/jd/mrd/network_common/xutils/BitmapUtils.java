/*
 * Displays local image files in an ImageView. display first checks the shared memory cache; on a
 * miss it starts a thread that decodes a down-sampled bitmap, caches it and posts it to the main
 * thread. The view's tag holds the path last requested, so a late result for a view that was
 * reused is dropped.
 */
package com.jd.mrd.network_common.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.jd.mrd.network_common.xutils.bitmap.BitmapDisplayConfig;
import com.jd.mrd.network_common.xutils.bitmap.core.BitmapSize;

/**
 * 把本地图片文件按设置的最大尺寸缩小解码后显示到 ImageView（后台线程解码，主线程显示）。
 * 可选的内存缓存以“路径+尺寸”为键。
 */
public class BitmapUtils {

    /**
     * Static, so all instances share one cache capped at an eighth of the maximum heap; sizeOf
     * returns bytes, so the cap and the entries use the same unit.
     */
    private static final LruCache<String, Bitmap> MEMORY_CACHE = new LruCache<String, Bitmap>(
            (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean memoryCacheEnabled = true;

    private boolean diskCacheEnabled = true;

    public BitmapUtils(Context context) {
    }

    public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
        this.memoryCacheEnabled = enabled;
        return this;
    }

    /**
     * 本地文件本身即是磁盘上的图，这里只记录设置
     */
    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        this.diskCacheEnabled = enabled;
        return this;
    }

    public void display(ImageView imageView, String path) {
        display(imageView, path, new BitmapDisplayConfig());
    }

    public void display(final ImageView imageView, final String path, final BitmapDisplayConfig config) {
        if (imageView == null || path == null) {
            return;
        }
        final BitmapDisplayConfig cfg = config == null ? new BitmapDisplayConfig() : config;
        final BitmapSize max = cfg.getBitmapMaxSize();
        // Example: path /a.jpg with max 200x100 gives "/a.jpg#200x100", and no max size gives
        // "/a.jpg#0x0", so each size is cached separately.
        final String key = path + "#" + (max == null ? "0x0" : max.getWidth() + "x" + max.getHeight());
        if (memoryCacheEnabled) {
            Bitmap cached = MEMORY_CACHE.get(key);
            // A recycled bitmap cannot be drawn, so it is treated as a miss.
            if (cached != null && !cached.isRecycled()) {
                imageView.setImageBitmap(cached);
                return;
            }
        }
        // Set before decoding; the posted result is shown only if the tag still equals this path.
        imageView.setTag(path);
        // Each uncached display call starts a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, max, cfg.getBitmapConfig());
                // A file that cannot be decoded leaves the view's current image unchanged.
                if (bitmap == null) {
                    return;
                }
                if (memoryCacheEnabled) {
                    MEMORY_CACHE.put(key, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }, "bitmap-display").start();
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, and the second decodes with a
     * power-of-two sample. The loop doubles while halving again would still leave either side at
     * or above its max. Example: 4000x3000 with max 1000x1000 goes 1, 2, 4 and stops because
     * 4000/8 and 3000/8 are below 1000, giving about 1000x750. A missing size, a zero limit or an
     * unreadable file keeps sample 1.
     */
    static Bitmap decode(String path, BitmapSize max, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (max != null && max.getWidth() > 0 && max.getHeight() > 0 && options.outWidth > 0 && options.outHeight > 0) {
            while (options.outWidth / (sample * 2) >= max.getWidth() || options.outHeight / (sample * 2) >= max.getHeight()) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = config == null ? Bitmap.Config.RGB_565 : config;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
