/*
 * Holds the local file path of one report photo; that path is read to decode thumbnails and to
 * open the large view.
 */
package com.jd.mrd.jdhelp.function.car.function.report.addreport.model;

/**
 * 上报附带的一张照片：本地文件路径。
 */
public class PhotoItem {

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
