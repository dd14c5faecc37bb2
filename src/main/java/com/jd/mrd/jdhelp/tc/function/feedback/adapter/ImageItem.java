/*
 * Describes one selectable image: its id, file paths, a selection flag and a bitmap decoded on
 * demand. imagePath is the source file that getBitmap decodes, and uploadImagePath is filled by
 * ImageGridAdapter with the cache location.
 */
package com.jd.mrd.jdhelp.tc.function.feedback.adapter;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.Serializable;

public class ImageItem implements Serializable {

    private Bitmap bitmap;
    public String imageId;
    /**
     * Paths start as empty strings rather than null.
     */
    public String thumbnailPath = "";
    public String imagePath = "";
    public String uploadImagePath = "";
    public boolean selected = false;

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

    /**
     * The first call decodes imagePath through BitmapTemp.decodeSampledBitmap and keeps the
     * result; an IOException is printed and null returned, and since nothing was cached the next
     * call tries again.
     */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            try {
                bitmap = BitmapTemp.decodeSampledBitmap(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Can preset or clear the cached bitmap; setting null makes the next getBitmap decode again.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
