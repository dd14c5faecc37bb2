/*
 * Holds two string paths for one image, the compressed copy and the full image. Either path may be
 * null, and the class does not link the two.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class ImageItem implements Serializable {

	private String compressImagePath;
	private String imagePath;

	public String getCompressImagePath() {
		return compressImagePath;
	}

	public void setCompressImagePath(String compressImagePath) {
		this.compressImagePath = compressImagePath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
