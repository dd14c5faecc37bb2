/*
 * Gets one image into a file the caller chooses. showPickDialog starts either the gallery picker
 * or the camera. The hosting Activity must route onActivityResult by request code to
 * handleAlbumResult, passing the returned data Uri, or to handleCameraResult. setImagePath must be
 * called before picking: the camera writes straight to that file and the album result is copied
 * there. Without a path, the camera is not started and both handlers return false.
 */
package com.jd.mrd.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 取一张图片存到指定路径：弹框选“相册”或“拍照”，结果在页面的 onActivityResult 里
 * 交给 handleAlbumResult / handleCameraResult，成功后图片就在 setImagePath 给的文件里。
 */
public class ImageOperationManager {

    private final Activity activity;

    private String imagePath;

    /**
     * Must differ from cameraRequestCode so onActivityResult can tell the two flows apart. The
     * defaults are 1 and 2.
     */
    private int albumRequestCode = 1;

    private int cameraRequestCode = 2;

    public ImageOperationManager(Activity activity) {
        this.activity = activity;
    }

    /** 图片保存的文件路径 */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /** 相册和拍照各自的请求码 */
    public void setRequestCodes(int albumRequestCode, int cameraRequestCode) {
        this.albumRequestCode = albumRequestCode;
        this.cameraRequestCode = cameraRequestCode;
    }

    /** 弹框选择从相册选图或拍照 */
    public void showPickDialog() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the album entry, and any other index takes a photo.
                        if (which == 0) {
                            pickFromAlbum();
                        } else {
                            takePhoto();
                        }
                    }
                })
                .show();
    }

    private void pickFromAlbum() {
        // ACTION_PICK on the external images collection lets the user choose an existing picture.
        // The chosen Uri comes back as the result Intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, albumRequestCode);
    }

    private void takePhoto() {
        // Without a target path, choosing the camera silently does nothing.
        if (imagePath == null) {
            return;
        }
        File file = new File(imagePath);
        // Deleting any old file first means handleCameraResult sees only a file the camera wrote
        // this time.
        file.delete();
        Uri uri;
        try {
            // A content Uri is used when a FileProvider with authority
            // "<package>.photopick.fileprovider" covers the path. getUriForFile throws otherwise,
            // and a plain file Uri is used instead.
            uri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".photopick.fileprovider", file);
        } catch (Exception e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera save the full image to that Uri instead of returning a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Gives the camera app read and write access to the content Uri so it can write the photo.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, cameraRequestCode);
    }

    /** 把相册选中的图片复制到图片路径，成功返回 true */
    public boolean handleAlbumResult(Uri uri) {
        if (uri == null || imagePath == null) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            // openInputStream can return null, which is treated as failure.
            if (in == null) {
                return false;
            }
            // Overwrites any existing file at imagePath.
            out = new FileOutputStream(imagePath);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            // Any exception, such as a denied permission or an unreadable Uri, reports false.
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /** 拍照结果：相机已把图片写到图片路径时返回 true */
    public boolean handleCameraResult() {
        if (imagePath == null) {
            return false;
        }
        File file = new File(imagePath);
        // An absent or empty file means failure. Because takePhoto deleted the old file, a
        // cancelled capture returns false.
        return file.exists() && file.length() > 0;
    }
}
