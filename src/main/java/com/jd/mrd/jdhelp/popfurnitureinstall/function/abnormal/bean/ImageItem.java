package com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean;

import java.io.Serializable;

/**
 * 图片格子里的一张图：本地路径和上传后的地址
 */
public class ImageItem implements Serializable {

    private String imagePath;
    private String uploadImagePath;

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
}
