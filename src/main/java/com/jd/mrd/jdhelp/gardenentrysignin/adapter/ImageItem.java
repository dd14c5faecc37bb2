/*
 * Serializable record of one picked image. It holds an id, thumbnail, original and upload paths, a
 * selection flag and a lazily decoded bitmap. The path fields start as empty strings, and
 * ImageGridAdapter fills in uploadImagePath when it renders the tile.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.adapter;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.Serializable;

/** 图片对象项 */
public class ImageItem implements Serializable {
    // 图片的id
    public String imageId;
    // 图片的缩略图
    public String thumbnailPath = "";
    // 图片的路径
    public String imagePath = "";
    // 图片的路径(上传图片)
    public String uploadImagePath = "";
    public boolean selected = false;
    /**
     * Cached decode of imagePath. It stays null until getBitmap first succeeds or setBitmap
     * supplies one.
     */
    private Bitmap bitmap;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUploadImagePath() {
        return uploadImagePath;
    }

    public void setUploadImagePath(String uploadImagePath) {
        this.uploadImagePath = uploadImagePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Bitmap getBitmap() {
        // Decodes on first use through BitmapTemp.loadScaledBitmap. On an IOException the stack
        // trace is printed and null is returned. The next call tries again because the cache is
        // still empty.
        if (bitmap == null) {
            try {
                bitmap = BitmapTemp.loadScaledBitmap(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap_) {
        bitmap = bitmap_;
    }

}
