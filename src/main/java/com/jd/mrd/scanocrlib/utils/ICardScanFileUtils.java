/*
 * Handles the image files the scanner produces. copyFile duplicates a saved frame into the file
 * that is uploaded. encodeImageToPayload decodes an image file, turns it into Base64 through
 * ImageUtil and wraps it in a prefixed string that carries the SHA-384 hex of that Base64 text.
 * decodeBitmap turns decode failures into a null bitmap instead of an exception.
 */
package com.jd.mrd.scanocrlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import ocr.ImageUtil;

/**
 * 工具类
 */
public class ICardScanFileUtils {

    /**
     * 复制单个文件
     * @param oldFile 原文件
     * @param newFile 复制后文件
     * @return long 复制耗时（毫秒）
     */
    public static long copyFile(File oldFile, File newFile) throws IOException {
        int byteread = 0;
        long start = new Date().getTime();
        //读入原文件
        FileInputStream inStream = new FileInputStream(oldFile);
        // The nested finally blocks close the output before the input, and each close runs even
        // when copying throws; errors from opening or copying still propagate as IOException.
        try {
            FileOutputStream fs = new FileOutputStream(newFile);
            try {
                // Copies in chunks of 2 MB (1024 * 2048 bytes) until read returns -1, and writes
                // only the bytes actually read.
                byte[] buffer = new byte[1024 * 2048];
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                fs.flush();
            } finally {
                fs.close();
            }
        } finally {
            inStream.close();
        }
        // The return value is the elapsed time in milliseconds, measured with wall-clock Date
        // values.
        return new Date().getTime() - start;
    }

    /**
     * bitmap 转  String
     * @param filePath
     * @return
     */
    public static String encodeImageToPayload(String filePath) {

        String base64Str = "";
        Bitmap bm = decodeBitmap(filePath);
        base64Str = ImageUtil.bitmapToBase64(bm);

        StringBuffer image64 = new StringBuffer();
        // The result reads IDP#<hash>:jdcn:2.1:<base64>, where the hash is taken over the Base64
        // text itself.
        image64.append("IDP").append("#")
                .append(ICardMD5Utils.sha384Hex(base64Str))
                .append(":")
                .append("jdcn").append(":")
                .append("2.1")
                .append(":");
        image64.append(base64Str);
        // The bitmap is recycled only after the Base64 text has been built from it.
        if (bm != null) {
            bm.recycle();
        }
        return image64.toString();
    }

    /**
     * 获取图片
     * @param filePath 路径
     */
    private static Bitmap decodeBitmap(String filePath) {
        Bitmap bm = null;
        try {
            // BitmapFactory returns null for files it cannot decode, and any thrown exception is
            // also turned into null.
            bm = BitmapFactory.decodeFile(filePath);
        } catch (Exception e) {
            bm = null;
        }
        return bm;
    }
}
