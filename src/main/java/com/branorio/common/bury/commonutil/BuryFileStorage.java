/*
 * Stores tracking data as one text file in the app's external files directory and reads it back.
 * writeFile gets the directory from getStorageDir, which caches it in storageDir. appendToFile
 * then calls recreateFile, which deletes any existing file first, so each write leaves the file
 * holding only the newest text. readFile joins the same directory and name and returns the whole
 * content, or null.
 */
package com.branorio.common.bury.commonutil;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 埋点文件存储
 */
public class BuryFileStorage {
    /**
     * Fixed file name shared by writeFile and readFile; both join it to the storage directory with
     * "/" so they address the same file.
     */
    private String fileName = "jdpay_common_bury_file.txt";
    /**
     * Directory from the last lookup that succeeded; stays null until getStorageDir succeeds with
     * a non-null context, and a later failed lookup keeps the earlier value.
     */
    private String storageDir = null;

    /**
     * 创建文件，文件已存在时删除
     *
     * @param path     文件路径
     * @param fileName 文件名
     * @return /创建完成的文件
     */

    private File recreateFile(String path, String fileName) {
        String fileAbsolutePath;
        createDir(path);
        File file = null;
        try {
            fileAbsolutePath = path + "/" + fileName;
            file = new File(fileAbsolutePath);
            // Toggles rather than resets: a missing file is created empty, while an existing one
            // is deleted and not recreated here, so the caller must create it again before
            // writing.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION,
                    "Exception:" + e.getMessage());
        }
        return file;
    }


    /**
     * 创建文件夹
     *
     * @param dir /文件夹路径
     */
    private static void createDir(String dir) {
        File diection;
        try {
            diection = new File(dir);
            if (!diection.exists()) {
                // mkdir creates only the last path element; if the parent is absent it returns
                // false without throwing, so nothing is logged.
                diection.mkdir();
            }
        } catch (Exception e) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, e.getMessage());
        }
    }

    /**
     * @param text     写入内容
     * @param path     写入路径
     * @param fileName 写入文件名
     */
    private void appendToFile(String text, String path, String fileName) {
        RandomAccessFile randomFile = null;
        String fileAbsolutePath;
        // Deleting first means the write below starts on an empty file, e.g. writing "b" after "a"
        // leaves "b", not "ab".
        recreateFile(path, fileName);
        fileAbsolutePath = path + "/" + fileName;

        try {

            File file = new File(fileAbsolutePath);
            // Needed because recreateFile leaves the file deleted when it already existed; mkdirs
            // also builds any missing parent folders that createDir's single-level mkdir could
            // not.
            if (!file.exists()) { // 文件不存在
                File dir = new File(file.getParent());
                dir.mkdirs(); // 创建文件夹
                file.createNewFile();// 创建文件
            }
            // 打开一个随机访问文件流，按读写方式
            randomFile = new RandomAccessFile(file, "rwd");
            // On the freshly recreated file the length is 0, so the text is written from the
            // start.
            randomFile.seek(file.length());// 文件长度，字节数
            // Encoded with the platform default charset, matching the default-charset decoding in
            // readFile.
            randomFile.write(text.getBytes());// 将写入的信息转换为字节
            randomFile.close();

        } catch (Exception e) {
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION,
                    "Error on write File:" + e.getMessage());
        } finally {
            try {
                if (randomFile != null) {
                    randomFile.close();
                }
            } catch (IOException e) {
                JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION,
                        "catch on write File:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * @return /埋点文件存储的路径
     */
    private String getStorageDir(Context context) {
        // Without a context the cached directory is returned, which is null if no earlier call
        // succeeded.
        if (context == null) {
            return storageDir;
        } else {
            try {
                // getExternalFilesDir can return null when external storage is unavailable; the
                // NullPointerException is caught and storageDir keeps its previous value.
                storageDir = context.getExternalFilesDir(null).getPath();
            } catch (Exception ex) {
                JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "ex:" + ex.getMessage());
            }
        }
        return storageDir;
    }

    /**
     * @return /读取文件信息
     */
    public String readFile(Context context) {
        String path = "";
        try {
            path = getStorageDir(context) + "/" + fileName;
            File file = new File(path);
            // A missing file yields null rather than an empty string, so callers must handle both.
            if (!file.exists()) {
                return null;
            }

            FileInputStream inputStream = new FileInputStream(file);
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                // Reads in 1024-byte chunks until end of stream, e.g. a 2500-byte file takes reads
                // of 1024, 1024 and 452 bytes.
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                byte[] data = outputStream.toByteArray();
                String strLegalOrder = new String(data);
                return strLegalOrder;
            } finally {
                // Closes the stream whether reading succeeds or throws; an IOException from either
                // path reaches the outer catch and returns null.
                inputStream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "IOException:" + e.getMessage());
            return null;
        }
    }

    /**
     * 将埋点数据写入文件中
     *
     * @param data    /要写入的数据
     */
    public void writeFile(Context context, String data) {
        // Local variable shadows the field of the same name; getStorageDir has already updated the
        // field.
        String storageDir = getStorageDir(context);
        appendToFile(data, storageDir, fileName);
    }

}
