/*
 * Static helpers for files under the external storage root: checking storage permissions, creating
 * or deleting files and directories, and reading or writing whole files as bytes, or as text in a
 * named charset. The text methods go through the byte methods. Failures come back as a false or
 * null result, or as a printed message.
 */
package com.selroza.risk.assist.info.certInfo_get.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class LorasFileUtil {

    /**
     * Evaluated once at class load: the external storage root path with a trailing slash, so a
     * file name can be appended directly.
     */
    public static final String sdUrl =  Environment.getExternalStorageDirectory().getAbsolutePath()+"/";
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * 写外部存储权限
     */
    private static String[] PERMISSIONS_STORAGE =
            {
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
            };

    /**
     * Returns true only if both storage permissions are granted. The read permission is checked
     * only after the write permission passes.
     */
    public static boolean checkFilePermission(Activity a) {
        int r = a.checkCallingOrSelfPermission(PERMISSIONS_STORAGE[0]);
        if(r != PackageManager.PERMISSION_GRANTED){
            return false;
        }else {
            r = a.checkCallingOrSelfPermission(PERMISSIONS_STORAGE[1]);
            if(r != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    public static boolean createDirIfNotExist(String dirPath) {
        boolean judge = true;
        File file = new File(dirPath);
        // Returns true when the directory already exists. Otherwise it returns the result of
        // mkdirs, which is false if a plain file already occupies that path.
        if (!(file.isDirectory() && file.exists())) {
            try {
                judge = file.mkdirs();// 创建文件夹
            } catch (Exception e) {
                judge = false;
            }
        }
        return judge;
    }

    public static boolean createFileIfNotExist(String fileName) {
        boolean judge = true;
        File file = new File(fileName);
        // Anything already at the path, including a directory, counts as success, and nothing is
        // created.
        if (!file.exists()) {
            try {
                judge = file.createNewFile();// 创建文件
            } catch (Exception e) {
                judge = false;
            }
        }
        return judge;
    }

    public static boolean deleteFileIfExist(String fileName) {
        boolean judge = true;
        File file = new File(fileName);
        // A missing path also counts as success, so true means nothing remains there, not that
        // something was deleted.
        if (file.exists()) {
            try {
                judge = file.delete();// 删除文件
            } catch (Exception e) {
                judge = false;
            }
        }
        return judge;
    }

    public static boolean writeBytes(String fileName, byte[] binData) {
        boolean judge = true;
        // FileOutputStream replaces any existing content. Try-with-resources closes the stream
        // even when the write fails.
        try (FileOutputStream fos = new FileOutputStream(fileName)) {
            fos.write(binData);
        } catch (Exception e) {
            e.printStackTrace();
            judge = false;
        }
        return judge;
    }

    public static byte[] readBytes(String fileName) {
        try (FileInputStream fis = new FileInputStream(fileName)) {
            // The buffer is sized by available() and filled by one read call. A missing or
            // unreadable file returns null.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            return buffer;
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeString(String fileName, String stringData,
                                   String coding) {
        try {
            boolean flag = writeBytes(fileName, stringData.getBytes(coding));
            System.out.println(flag);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static String readString(String fileName, String coding) {
        byte[] buffer = readBytes(fileName);
        String res = null;
        try {
            // When readBytes returned null, this constructor throws and the catch leaves res null.
            // Callers therefore get null both for a missing file and for an unknown charset.
            res = new String(buffer, coding);
        } catch (Exception e) {
        }
        return res;
    }

}
