/*
 * Two-level bitmap store: an in-memory ImageMemoryCache singleton sized from the app's memory
 * class, backed by PNG files named "<key>.png" in either the app image folder or the internal
 * image folder. Saving writes to memory first and then to disk. Loading checks memory first and
 * falls back to decoding the file. The external and internal variants differ only in which folder
 * they use.
 */
package com.talrinor.payment.quanotor.core.net;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.talrinor.maframe.cache.ImageMemoryCache;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.storage.FileStorage;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片加载对象的缓存类
 */
public class BitmapCache extends ImageMemoryCache {

    private BitmapCache(int maxSize) {
        super(maxSize);
    }

    // 默认缓存大小为应用可用内存的四分之一
    private static int defaultCacheSize() {
        ActivityManager am = (ActivityManager) RunningContext.sAppContext.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        //前面使用了mb作单位，所以这里要乘以一个1024 * 1024
        int result = 1024 * 1024 * memoryClass / 4;
        return result;
    }

    /**
     * Class initialization runs once, so the singleton is built on the first getInstance call and
     * never again.
     */
    private static class InstanceHolder {
        public static BitmapCache instance = new BitmapCache(defaultCacheSize());
    }

    public static BitmapCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * On a cache miss it reads <app image folder><key>.png. A bitmap read from disk is not
     * put back into the memory cache.
     */
    public static Bitmap load(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // 首先尝试从缓存中获取
        Bitmap bitmap = getInstance().getBitmap(key);
        // 缓存没有就从硬盘上获取
        if (bitmap == null) {
            bitmap = loadBitmapFile(key, true);
        }
        return bitmap;
    }

    /**
     * Same lookup as load, but the disk fallback reads from the internal image folder; the decoded
     * bitmap is likewise not cached.
     */
    public static Bitmap loadInternal(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // 首先尝试从缓存中获取
        Bitmap bitmap = getInstance().getBitmap(key);
        // 缓存没有就从硬盘上获取
        if (bitmap == null) {
            bitmap = loadBitmapFile(key, false);
        }
        return bitmap;
    }

    /**
     * The folder path is joined to the key by plain concatenation, so key "logo" becomes folder +
     * "logo.png"; decodeFile gives null for a missing or undecodable file.
     */
    private static Bitmap loadBitmapFile(String key, boolean external) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Bitmap bitmap = null;
        String bitmapFilePath = FileStorage.getAppImageFolderPath();
        if (!external) {
            bitmapFilePath = FileStorage.getInternalImageFolderPath();
        }
        bitmapFilePath += key + ".png";

        bitmap = BitmapFactory.decodeFile(bitmapFilePath);
        return bitmap;
    }

    /**
     * Returns null for a null bitmap, an empty key or a failed write. Otherwise it returns the
     * file path, except "" when writing throws and the partial file cannot be deleted.
     */
    private static String saveBitmapFile(
        Bitmap bitmap,
        String key,
        boolean external) {
        if (bitmap == null) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        String bitmapFilePath = FileStorage.getAppImageFolderPath();
        if (!external) {
            bitmapFilePath = FileStorage.getInternalImageFolderPath();
        }
        bitmapFilePath += key + ".png";
        File file = new File(bitmapFilePath);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect; when compress returns
            // false the method returns null and leaves the file on disk.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush();
                return file.getPath();
            }
        } catch (Exception e) {
            // A failed write tries to remove the partial file; when removal succeeds the method
            // returns null at the end.
            if (!file.delete()) {
                return "";
            }
        } finally {
            // The finally block also runs after the successful return, so the stream is closed on
            // every path.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * The memory cache is updated even when the disk write later fails, so load can still find the
     * bitmap.
     */
    public static String save(Bitmap bitmap, String key) {
        if (bitmap == null) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // 存储到一级缓存中
        getInstance().saveBitmap(key, bitmap);

        return saveBitmapFile(bitmap, key, true);
    }

    public static String saveInternal(Bitmap bitmap, String key) {
        if (bitmap == null) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // 存储到一级缓存中
        getInstance().saveBitmap(key, bitmap);

        return saveBitmapFile(bitmap, key, false);
    }
}
