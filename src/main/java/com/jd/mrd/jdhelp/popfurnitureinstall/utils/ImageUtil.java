/*
 * Shrinks, recompresses and saves photos as JPEG. compressImageFile decodes a file at a sample
 * size from calculateInSampleSize, aimed at 1080x1920. It encodes the result at quality 50,
 * decodes those bytes again and writes them back over the same path, again at quality 50.
 * compressImage wraps that step and swallows any exception. saveBitmapToFile writes into a
 * jdBarcode folder on external storage under a millisecond-timestamp name, and saveBitmap puts a
 * null check in front of it.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    /**
     * 计算图片的采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Takes the larger rounded ratio, not a power of two. A 3000-wide, 4000-high image gives a
        // height ratio of 2.08, rounded to 2, and a width ratio of 2.78, rounded to 3, so the
        // result is 3. An image within both limits returns 1.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);
            inSampleSize = halfHeight >= halfWidth ? halfHeight : halfWidth;
        }
        return inSampleSize;
    }

    /**
     * 压缩图片文件并覆盖原文件
     */
    public static void compressImageFile(String path){
        Bitmap bitmap;
        // 获取这个图片的宽和高
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 设置成了true,不占用内存，只获取bitmap宽高
        // This decode only fills outWidth and outHeight, which the next line needs.
        bitmap = BitmapFactory.decodeFile(path, options); // 此时返回的bitmap为null
        options.inSampleSize = calculateInSampleSize(options,1080,1920);
        //解码完整图片
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        //质量压缩，存放在ByteArrayOutputStream中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //第一个参数：图片压缩的格式 第二个参数：质量（0-100） 第三个参数：输出流
        bitmap.compress(Bitmap.CompressFormat.JPEG,50,baos);
        // The full-size bitmap is freed as soon as its JPEG bytes are held in memory.
        bitmap.recycle();
        //将ByteArrayInputStream转为Bitmap对象
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        // Decoding the compressed bytes gives a smaller bitmap that carries the quality loss; this
        // is what gets written to disk.
        Bitmap bitmap1 = BitmapFactory.decodeStream(bais, null, null);
        //再定义一个输出流FileOutputStream，将最后的图片数据存入到本地文件中
        FileOutputStream fos = null;
        File file = new File(path);
        // If decoding failed, the exception from compress above is thrown before this point, so
        // the original file is left in place.
        if(file.exists()){
            file.delete();
        }
        try {
            fos = new FileOutputStream(new File(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //写入
        bitmap1.compress(Bitmap.CompressFormat.JPEG, 50, fos);
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap1.recycle();
    }

    /**
     * 存在本地
     * @return 保存的文件路径
     */
    public static String saveBitmapToFile(Bitmap bitmap){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/jdBarcode/";
        // The file name is the current time in milliseconds with a .jpg suffix.
        String fileName = System.currentTimeMillis()+".jpg";
        File file = new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(path,fileName));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Returns null when the file cannot be opened, so a caller can get null here even for
            // a non-null bitmap.
            return null;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Folder path plus file name, for example ".../jdBarcode/<millis>.jpg".
        return path+fileName;
    }

    /**
     * 压缩图片并覆盖原文件；图片读不出来时不做任何事
     */
    public static void compressImage(String path) {
        try {
            // Catches every exception, including the NullPointerException raised when the file
            // cannot be decoded.
            compressImageFile(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把位图存成 jpg，返回文件路径；位图为空时返回 null
     */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return saveBitmapToFile(bitmap);
    }
}
