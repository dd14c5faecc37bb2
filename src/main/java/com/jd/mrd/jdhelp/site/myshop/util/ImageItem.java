/*
 * Wraps one image path for the picture grid. The same string serves for display and for upload,
 * and an http or https prefix marks it as a net image.
 */
package com.jd.mrd.jdhelp.site.myshop.util;

import java.io.Serializable;

/**
 * 九宫格中的一张图片。imagePath 可以是本地文件路径（拍照、相册选择），
 * 也可以是已提交过的图片网址（回显）。
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imagePath;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * 上传时用的路径：即图片路径本身，由 FileUtils.compressImage 压缩后再上传
	 */
	public String getUploadImagePath() {
		return imagePath;
	}

	/**
	 * 是否为网络图片（已提交过的图片网址）
	 */
	public boolean isNetImage() {
		return imagePath != null && (imagePath.startsWith("http://") || imagePath.startsWith("https://"));
	}

	@Override
	public String toString() {
		return "ImageItem [imagePath=" + imagePath + "]";
	}
}
