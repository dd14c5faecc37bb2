/*
 * Adds display settings to a request bean as plain fields with getters and setters: the ImageView
 * to fill, two image resource ids, and a maximum width and height. The int fields stay 0 until
 * set.
 */
package com.jd.mrd.network_common.bean;

import android.widget.ImageView;

/**
 * 图片请求：加载到 imageView，加载中/失败时显示对应的资源图。
 */
public class ImageRequestBean<T> extends HttpRequestBean<T> {

    private ImageView imageView;

    private int defaultImageID;

    private int errorImageID;

    /**
     * Stored as given; no range check, so negative values pass through.
     */
    private int maxWidth;

    private int maxHeight;

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public int getDefaultImageID() {
        return defaultImageID;
    }

    public void setDefaultImageID(int defaultImageID) {
        this.defaultImageID = defaultImageID;
    }

    public int getErrorImageID() {
        return errorImageID;
    }

    public void setErrorImageID(int errorImageID) {
        this.errorImageID = errorImageID;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
