/*
 * Serializable row for one store in a ranking list, holding its id, name, level code and level
 * name, a float score and a float distributor ranking, each with plain accessors.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

public class ShopRankingResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private String shopNo;     //门店编号
	/**
	 * Bean-style mappings see this property as shopNeme, so the other side must use exactly that
	 * name.
	 */
	private String shopNeme;
	private String shopType;//门店级别
	private String shopTypeName;//门店级别名称
	/**
	 * score and distributeRanking are primitive floats and read 0.0 when never set.
	 */
	private float score; //评分
	private float distributeRanking;
	public String getShopNo() {
		return shopNo;
	}
	public void setShopNo(String shopNo) {
		this.shopNo = shopNo;
	}
	public String getShopNeme() {
		return shopNeme;
	}
	public void setShopNeme(String shopNeme) {
		this.shopNeme = shopNeme;
	}
	public String getShopType() {
		return shopType;
	}
	public void setShopType(String shopType) {
		this.shopType = shopType;
	}
	public String getShopTypeName() {
		return shopTypeName;
	}
	public void setShopTypeName(String shopTypeName) {
		this.shopTypeName = shopTypeName;
	}
	public float getScore() {
		return score;
	}
	public void setScore(float score) {
		this.score = score;
	}
	public float getDistributeRanking() {
		return distributeRanking;
	}
	public void setDistributeRanking(float distributeRanking) {
		this.distributeRanking = distributeRanking;
	}
	
}
