/*
 * Image check data for one sign-in: its id, the score and the image addresses. Unlike the query
 * result, it extends no response base and has no default image list.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 形象检核提交实体类
 */
public class ImageCheckInfoSubmit implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dbid;// 主键（签到编号）

	private float score;// 评分

	/**
	 * Null until set.
	 */
	private List<String> shopImages;// 门店形象图片地址

	public String getDbid() {
		return dbid;
	}

	public void setDbid(String dbid) {
		this.dbid = dbid;
	}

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

}
