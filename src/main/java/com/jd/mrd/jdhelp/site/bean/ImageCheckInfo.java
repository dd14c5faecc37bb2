/*
 * Image check query result: the inherited code, state code and message plus a score and the shop
 * image addresses.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 形象检核查询结果：评分与门店形象图片地址
 */
public class ImageCheckInfo extends MsgResponseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private float score; // 评分

	/**
	 * Starts as an empty list, but setShopImages stores null as given, so getShopImages can return
	 * null after that.
	 */
	private List<String> shopImages = new ArrayList<String>(); // 门店形象图片

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public List<String> getShopImages() {
		return shopImages;
	}

	public void setShopImages(List<String> shopImages) {
		this.shopImages = shopImages;
	}

	@Override
	public String toString() {
		// Prints only the score and images, leaving out the inherited result fields.
		return "ImageCheckInfo [score=" + score + ", shopImages=" + shopImages + "]";
	}
}
