/*
 * Turns a gallery Uri into a file path and inherits the sampling, compressing and saving helpers.
 * A file Uri, or one with no scheme, gives its path directly. A content Uri is looked up through
 * the DATA column. Any other case, or any failure, gives null.
 */
package com.jd.mrd.jdhelp.installandrepair.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 安维反馈页用的图片工具：在家具安装的图片工具（采样率、压缩覆盖、保存）之上，
 * 加上由 Uri 取文件路径
 */
public class ImageUtil extends com.jd.mrd.jdhelp.popfurnitureinstall.utils.ImageUtil {

    /**
     * 相册返回的 Uri 转成文件路径：file:// 直接取路径，content:// 查 DATA 列，取不到时返回 null
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A missing scheme is handled like a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                // Only the DATA column is requested, which is enough to read the path.
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // getColumnIndex returns -1 when the provider has no DATA column, and that
                    // case falls through to null.
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                // Query errors are only logged; the caller gets null and must handle it.
                e.printStackTrace();
            } finally {
                // The finally block closes the cursor even when the path is returned from inside
                // the try.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Reached for schemes other than file and content, and whenever the lookup finds nothing.
        return null;
    }
}
