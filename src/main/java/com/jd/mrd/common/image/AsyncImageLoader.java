package com.jd.mrd.common.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络图片为 Drawable，并以软引用缓存在内存中。
 */
public class AsyncImageLoader {

    /** 图片加载完成回调（在主线程调用） */
    public interface ImageCallback {
        void imageLoaded(Drawable imageDrawable);
    }

    private final HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected final Context context;

    public AsyncImageLoader(Context context) {
        this.context = context;
    }

    /**
     * 已缓存时直接返回图片；否则返回 null，并在后台下载，完成后调用 callback。
     */
    public Drawable loadDrawable(final String imageUrl, final ImageCallback callback) {
        if (imageUrl == null) {
            return null;
        }
        synchronized (imageCache) {
            SoftReference<Drawable> ref = imageCache.get(imageUrl);
            if (ref != null && ref.get() != null) {
                return ref.get();
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Drawable drawable = loadImageFromUrl(imageUrl);
                if (drawable != null) {
                    synchronized (imageCache) {
                        imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null && drawable != null) {
                            callback.imageLoaded(drawable);
                        }
                    }
                });
            }
        });
        return null;
    }

    /** 下载并解码图片，失败返回 null */
    public static Drawable loadImageFromUrl(String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            in = connection.getInputStream();
            return Drawable.createFromStream(in, "src");
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
