/*
 * Finds a writable storage root, keeps upload and share folders under it, and turns images into
 * files. getStoragePath prefers the standard external storage. Otherwise it tests mount points
 * read from /etc/vold.fstab through getMountPoints and readFileToString. The folder getters build
 * on that root and create their folder when it is missing. saveViewScreenshot renders a view into
 * a PNG in the share folder. decodeSampledBitmap and compressImageToFile load a downsampled image,
 * rewrite it as JPEG and then delete the source.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.jd.mrd.common.file.FileIOUtils;
import com.jd.mrd.common.image.ImageHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

public class PhotoUtil {
    public static final boolean isAtLeastKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * 上传文件路径 JDCoo下的upload文件夹
     */
    public static String getUploadDir() {
        // mkdirs also creates any missing parent folders, and getAbsolutePath returns the path
        // without a trailing separator.
        File file = new File(getStoragePath() + "/JDCoo/upload/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 分享文件路径路径 类似上面的逻辑 增加share文件路径
     */
    public static String getShareDir() {
        File file = new File(getStoragePath() + "/JDCoo/share/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String saveViewScreenshot(View view) {
        // The millisecond timestamp makes each call's file name distinct. The exists check only
        // returns early when two calls fall in the same millisecond, and then the earlier file's
        // path is returned.
        String fileName = getShareDir() + File.separator + System.currentTimeMillis() + "screenshot.png";
        File file = new File(fileName);
        if (file.exists()) {
            return fileName;
        }

        // Turning the cache off and back on discards any earlier drawing cache, so
        // buildDrawingCache renders the view as it looks now.
        view.setDrawingCacheEnabled(false);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        // The drawing cache belongs to the view and can be redrawn later, so a copy of it is what
        // gets written to the file.
        Bitmap view_screen_short = drawingCache != null ? Bitmap.createBitmap(drawingCache) : null;
        if (view_screen_short != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                view_screen_short.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                // The media-scanner broadcast lets gallery apps index the new PNG right away.
                view.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                return fileName;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        // An empty string means either no bitmap could be captured or the write threw an
        // exception.
        return "";

    }

    /**
     * @desc 自动获取SD卡检测逻辑
     */
    public static String getStoragePath() {
        //判断sdcard 是否存在
        if (FileIOUtils.isStorageAvailable()) {
            return new File(Environment
                    .getExternalStorageDirectory().getAbsolutePath())
                    .getAbsolutePath();
        } else {
            // A mount only counts if a test folder can really be created and removed in it. The
            // loop does not stop early, so the last mount that passes the write test
            // decides the result. Returns null when none passes.
            String externalPath = null;
            for (String mount : getMountPoints()) {
                File root = new File(mount);
                if (root.isDirectory() && root.canWrite()) {
                    // 测试写入
                    File mkdirName = new File(root.getAbsolutePath(), "test_");
                    if (mkdirName.mkdirs()) {
                        mkdirName.delete();
                        externalPath = root.getAbsolutePath();
                    }
                }
            }
            if (externalPath != null) {
                return new File(externalPath).getAbsolutePath();
            }
            return null;
        }
    }

    /**
     * 从 /etc/vold.fstab 获取挂载点
     */
    public static ArrayList<String> getMountPoints() {
        // The whole file is split on single spaces. For each token containing dev_mount, the token
        // two places later is taken as the mount path, and it is kept only if it exists on disk.
        // For example, the tokens dev_mount, sdcard, /mnt/sdcard yield /mnt/sdcard.
        String[] mounts = readFileToString("/etc/vold.fstab").split(" ");
        ArrayList<String> mountPoints = new ArrayList<String>();
        for (int i = 0; i < mounts.length; i++) {
            if (mounts[i].contains("dev_mount")) {
                File file = new File(mounts[i + 2]);
                if (file.exists()) {
                    mountPoints.add(mounts[i + 2]);
                }
            }
        }
        return mountPoints;
    }

    public static String readFileToString(String filePath) {
        StringBuilder out = new StringBuilder();
        try {
            FileInputStream fis = new FileInputStream(filePath);
            // available() sizes the buffer so the file is taken in one read. If opening or reading
            // throws, nothing has been appended, and the method returns an empty string.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            out.append(EncodingUtils.getString(buffer, "UTF-8"));
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toString();
    }

    public static Bitmap decodeSampledBitmap(String pathName, int width, int height) {
        Bitmap bitmap = null;
        // A null path skips decoding entirely and returns null.
        if (pathName != null) {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This first pass only fills outWidth and outHeight without decoding pixels, so the
            // file is read twice in total.
            BitmapFactory.decodeFile(pathName, options);

            int xq = options.outWidth;
            int yq = options.outHeight;
            // The target size comes from the requested size and the real size. findBestSampleSize
            // then turns both into inSampleSize, so the second decode returns an image reduced by
            // that factor instead of the full one.
            int desiredWidth = ImageHelper.getResizedDimension(width, height, xq, yq);
            int desiredHeight = ImageHelper.getResizedDimension(height, width, yq, xq);
            // Calculate inSampleSize
            options.inJustDecodeBounds = false;
            options.inSampleSize = ImageHelper.findBestSampleSize(xq, yq, desiredWidth, desiredHeight);

            bitmap = BitmapFactory.decodeFile(pathName, options);
        }
        return bitmap;
    }

    /**
     * 压缩图片
     */
    public static Bitmap compressImageToFile(String sourceImageFile, String compressImageFile, int width, int height) {
        // The returned bitmap is the decoded one, not one read back from the JPEG. When decoding
        // fails it is null and no file is written.
        Bitmap bitmap = decodeSampledBitmap(sourceImageFile, width, height);
        if (bitmap != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(compressImageFile);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The image is encoded at JPEG quality 90 into memory first and then written to
                // the file in a single call.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                fos.write(baos.toByteArray());
                File sourceFile = new File(sourceImageFile);
                if (sourceFile.exists()) {
                    // The source is deleted only after the write returns, so an exception while
                    // writing leaves the source file in place.
                    sourceFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return bitmap;
    }

}
