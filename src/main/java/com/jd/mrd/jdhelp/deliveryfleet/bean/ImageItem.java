package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

// generated-bean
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
