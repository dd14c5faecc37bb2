/*
 * Launches the device camera to capture a photo into a folder on external storage and returns the
 * path the image is meant to land at. Two overloads start the capture from an Activity context or
 * from a BaseFragment. Static fields hold a shared list of selected paths, a selection limit of 3
 * and the request code the caller matches in its result handler.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.jd.mrd.jdhelp.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;

public class Bimp {
    /**
     * A static list shared across the whole process, so every screen sees and changes the same
     * selection until something clears it.
     */
    public static ArrayList<String> tempSelectBitmap = new ArrayList<String>();
    // 最多选取图片的个数
    public static final int MAX_SIZE = 3;
    /* 请求识别码 */
    public static final int TAKE_PICTURE = 0x000001;
    /**
     * Computed once when the class loads, from the external storage directory at that moment.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory()
        + "/Photo_LJ/";

    /**
     * The context must be an Activity, since it is cast to one to start the camera; any other
     * Context throws ClassCastException.
     */
    public static String photo(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// action
                                                                    // is
                                                                    // capture
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(SDPATH);
        // 如果有sdcard并且没有这个文件夹,则创建
        if (hasSDcard() && !file.exists())
            file.mkdirs();
        // The returned path is known before the camera runs; a file exists there only if the
        // capture completes and writes it.
        File file1 = new File(file, System.currentTimeMillis() + ".jpg");
        String paths = file1.getPath();
        Uri imageUri = Uri.fromFile(file1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        ((Activity)context).startActivityForResult(intent, TAKE_PICTURE);
        return paths;
    }
    public static String photo(BaseFragment fragment) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// action
                                                                    // is
                                                                    // capture
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(SDPATH);
        // 如果有sdcard并且没有这个文件夹,则创建
        if (hasSDcard() && !file.exists())
            file.mkdirs();
        File file1 = new File(file, System.currentTimeMillis() + ".jpg");
        String paths = file1.getPath();
        Uri imageUri = Uri.fromFile(file1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        fragment.startActivityForResult(intent,TAKE_PICTURE);
        return paths;
    }
    /** 检测是否有sdcard */
    public static boolean hasSDcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
