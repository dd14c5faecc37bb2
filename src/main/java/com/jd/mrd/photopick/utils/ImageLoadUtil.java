/*
 * Local image helpers that share one decode routine. Power-of-two subsampled decoding feeds both
 * an in-memory thumbnail cache and JPEG compression, and a Uri resolver turns gallery results into
 * file paths. The cache is a process-wide LruCache sized to one sixteenth of the heap limit and
 * measured in bitmap bytes. It is keyed by path and requested size, so different sizes of one file
 * are cached separately. When a file cannot be decoded, written or copied, the result is null.
 */
package com.jd.mrd.photopick.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地图片工具：缩略图内存缓存、压缩、由 Uri 取文件路径。
 */
public class ImageLoadUtil {

    /** 压缩后长边不超过此值（像素） */
    private static final int MAX_SIDE = 1280;
    /** 压缩质量 */
    private static final int QUALITY = 80;

    /**
     * The budget is in bytes, so a 256 MB heap limit gives 16 MB of thumbnails.
     */
    private static final LruCache<String, Bitmap> thumbnails =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 16)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Bytes per row times rows, which matches the byte budget above.
                    return value.getRowBytes() * value.getHeight();
                }
            };

    /** 清空缩略图缓存 */
    public static void clearCache() {
        thumbnails.evictAll();
    }

    /** 取本地图片的缩略图（长边约为 size），结果缓存在内存中；解码失败返回 null */
    public static Bitmap loadThumbnail(String path, int size) {
        // For example, "/sdcard/a.jpg#200"; the grid at 200 and the gallery at 1280 keep separate
        // entries for the same file.
        String key = path + "#" + size;
        Bitmap cached = thumbnails.get(key);
        if (cached != null) {
            return cached;
        }
        Bitmap bitmap = decode(path, size);
        if (bitmap != null) {
            thumbnails.put(key, bitmap);
        }
        return bitmap;
    }

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels; a size of zero or less
        // means the file is not a decodable image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles only while the next halving still leaves the long side at least
        // maxSide. For a 4000 px side and maxSide 1280, 4000/2 = 2000 passes, then 4000/4 = 1000
        // fails, so sample 2 decodes at about 2000 px.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 把图片缩到长边不超过 1280 像素并存为 JPEG（原文件旁，文件名加 _compressed），返回新文件路径；
     * 失败返回 null。
     */
    public static String compressImage(String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = decode(path, MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        // Power-of-two sampling can leave the image above 1280, as in the 2000 px example, so an
        // exact scale follows; 2000×1500 scaled by 0.64 gives 1280×960.
        if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > MAX_SIDE) {
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File src = new File(path);
        String name = src.getName();
        int dot = name.lastIndexOf('.');
        // The extension is dropped only when the dot is not the first character, so "IMG_1.png"
        // becomes "IMG_1_compressed.jpg" in the same folder, replacing any earlier output with
        // that name.
        String base = dot > 0 ? name.substring(0, dot) : name;
        File out = new File(src.getParentFile(), base + "_compressed.jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                return null;
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 由图库返回的 Uri 取本地文件路径。file:// 直接取路径；content:// 先查 DATA 列，
     * 查不到时把内容复制到应用缓存目录。失败返回 null。
     */
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // The DATA path is used only if that file exists; otherwise the code falls through to
            // copying the stream.
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // 没有 DATA 列，按流复制
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // The copy is named with a timestamp and always gets a .jpg extension, whatever the
            // source format.
            File out = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1.
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
