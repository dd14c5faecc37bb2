/*
 * Keeps the images chosen on the current edit page in one static list that every page reading or
 * changing it shares.
 */
package com.jd.mrd.jdhelp.site.myshop.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前编辑页面已选的图片（最多 9 张），由拍照、相册和图片浏览页面共同修改
 */
public class Bimp {

	/**
	 * 最多可选的图片数
	 */
	public static final int MAX_IMAGES = 9;

	public static List<ImageItem> selectedImages = new ArrayList<ImageItem>();

}
