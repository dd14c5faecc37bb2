/*
 * Provides file helpers for external storage. It offers a read/write permission check, create and
 * delete calls that treat an already-reached state as success, and whole-file read and write of
 * bytes and strings. readString and writeString convert text through a caller-named encoding and
 * build on readBytes and writeBytes. Exceptions are caught and become false or null, and
 * writeString only prints its outcome.
 */
package com.selroza.risk.assist.info.certInfo_get.tyrell.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class LorasFileUtil {
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    /**
     * Resolved once when the class loads, with a trailing '/' so a file name can be appended
     * directly.
     */
    public static final String sdUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    public static boolean checkFilePermission(Activity activity) {
        // Both entries of PERMISSIONS_STORAGE must be granted, write checked first and then read;
        // if either is missing, the result is false.
        int phoneStatePermisson = activity.checkCallingOrSelfPermission(PERMISSIONS_STORAGE[0]);

        if (phoneStatePermisson != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        int mountFileSystemPermisson = activity.checkCallingOrSelfPermission(PERMISSIONS_STORAGE[1]);

        if (mountFileSystemPermisson != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        return true;
    }

    public static boolean createDirIfNotExist(String dirPath) {
        boolean ret = false;
        File file = new File(dirPath);
        // An existing directory counts as success. If the path exists as a plain file, mkdirs
        // cannot create it and the result is false.
        if (file.isDirectory() && file.exists()) {
            ret = true;
        } else {
            try {
                ret = file.mkdirs();
            } catch (Exception e) {
                return false;
            }
        }
        return ret;
    }

    public static boolean createFileIfNotExist(String filePath) {
        boolean ret = false;
        File file = new File(filePath);
        // Any existing entry, file or directory, counts as success. Otherwise the result comes
        // from createNewFile, which throws if the parent directory is missing, and that exception
        // becomes false.
        if (!file.exists()) {
            try {
                ret = file.createNewFile();
            } catch (Exception e) {
                return false;
            }
        } else {
            ret = true;
        }
        return ret;
    }

    public static boolean deleteFileIfExist(String filePath) {
        // Starts true so that a path which does not exist reports success.
        boolean ret = true;
        File file = new File(filePath);
        if (file.exists()) {
            try {
                ret = file.delete();
            } catch (Exception e) {
                return false;
            }
        }
        return ret;
    }


    public static boolean writeBytes(String path, byte[] bytes) {
        try {
            // FileOutputStream truncates an existing file, so the bytes replace its old content;
            // the finally block closes the stream even when write throws.
            FileOutputStream out = new FileOutputStream(path);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static byte[] readBytes(String path) {
        byte[] b;
        try {
            FileInputStream in = new FileInputStream(path);
            try {
                int alen = in.available();
                b = new byte[alen];
                in.read(b);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any exception, including a missing file, gives null instead of an array.
            return null;
        }
        return b;
    }

    public static void writeString(String path, String content, String encoding) {
        byte[] bytes;
        try {
            bytes = content.getBytes(encoding);
            boolean flag = writeBytes(path, bytes);
            // The success flag and any error message only go to standard output; the caller gets
            // no result.
            System.out.println(flag);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static String readString(String path, String encoding) {
        byte[] bytes = readBytes(path);
        String content = null;
        try {
            // When readBytes returned null, this constructor throws and the empty catch leaves
            // content null; an unknown encoding also gives null.
            content = new String(bytes, encoding);
        } catch (Exception e) {

        }
        return content;
    }


}
