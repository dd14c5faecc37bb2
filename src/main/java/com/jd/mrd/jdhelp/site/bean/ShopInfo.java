/*
 * Serializable value holder for one store's profile and standing, with string id, name and level
 * fields, float score, rankings and quantities, and long counts at distributor, region and country
 * level. Every field is written and read through unchecked accessors, so whatever the caller sets,
 * null or negative, is kept as is. It has no toString, so printing it shows only the default class
 * name and hash.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

public class ShopInfo implements Serializable {
	/**
	 * Fixed serialization id; changing it makes stores serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String shopNo;     //门店编号
	private String shopName; //门店名称
	private String shopType;//门店级别
	private String shopTypeName;//门店级别描述
	/**
	 * score and the other float metrics default to 0.0 when never set, which cannot be told apart
	 * from a real zero.
	 */
	private float score; //评分
	private float distributeRanking; // 配送商的排名
	private float regionRanking; // 大区的排名
	private float countryRanking; //全国的排名
	/**
	 * quantity is a float, so piece counts above 16,777,216 may not be held exactly.
	 */
	private float quantity; //主营商品件数
	private float sales; //主营商品销量
	private float salesRanking;//销量排名
	private float t24HRanking;//24小时排名
	private float satisfactoryRanking;// 满意度排名
	private float badRanking;// 差评率
	private float ontimeRanking;
	private float orderBadRanking;  //订单差评率
	/**
	 * The six long counts default to 0, and nothing checks one count against another when they are
	 * set.
	 */
	private long shopInDistribute;
	private long distributeShopNum;
	private long shopInRegion;
	private long regionShopNum;
	private long shopInCountry;
	private long countryShopNum;
	
	public String getShopNo() {
		return shopNo;
	}
	public void setShopNo(String shopNo) {
		this.shopNo = shopNo;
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
	public float getRegionRanking() {
		return regionRanking;
	}
	public void setRegionRanking(float regionRanking) {
		this.regionRanking = regionRanking;
	}
	public float getCountryRanking() {
		return countryRanking;
	}
	public void setCountryRanking(float countryRanking) {
		this.countryRanking = countryRanking;
	}
	public float getQuantity() {
		return quantity;
	}
	public void setQuantity(float quantity) {
		this.quantity = quantity;
	}
	public float getSales() {
		return sales;
	}
	public void setSales(float sales) {
		this.sales = sales;
	}
	public float getSalesRanking() {
		return salesRanking;
	}
	public void setSalesRanking(float salesRanking) {
		this.salesRanking = salesRanking;
	}
	public float getT24HRanking() {
		return t24HRanking;
	}
	/**
	 * The parameter t24hRanking differs from the field t24HRanking only in the case of h, so the
	 * bare assignment reaches the field. Giving both the same name would make it a no-op.
	 */
	public void setT24HRanking(float t24hRanking) {
		t24HRanking = t24hRanking;
	}
	public float getSatisfactoryRanking() {
		return satisfactoryRanking;
	}
	public void setSatisfactoryRanking(float satisfactoryRanking) {
		this.satisfactoryRanking = satisfactoryRanking;
	}
	public float getBadRanking() {
		return badRanking;
	}
	public void setBadRanking(float badRanking) {
		this.badRanking = badRanking;
	}
	public float getOntimeRanking() {
		return ontimeRanking;
	}
	public void setOntimeRanking(float ontimeRanking) {
		this.ontimeRanking = ontimeRanking;
	}
	public float getOrderBadRanking() {
		return orderBadRanking;
	}
	public void setOrderBadRanking(float orderBadRanking) {
		this.orderBadRanking = orderBadRanking;
	}
	public long getShopInDistribute() {
		return shopInDistribute;
	}
	public void setShopInDistribute(long shopInDistribute) {
		this.shopInDistribute = shopInDistribute;
	}
	public long getDistributeShopNum() {
		return distributeShopNum;
	}
	public void setDistributeShopNum(long distributeShopNum) {
		this.distributeShopNum = distributeShopNum;
	}
	public long getShopInRegion() {
		return shopInRegion;
	}
	public void setShopInRegion(long shopInRegion) {
		this.shopInRegion = shopInRegion;
	}
	public long getRegionShopNum() {
		return regionShopNum;
	}
	public void setRegionShopNum(long regionShopNum) {
		this.regionShopNum = regionShopNum;
	}
	public long getShopInCountry() {
		return shopInCountry;
	}
	public void setShopInCountry(long shopInCountry) {
		this.shopInCountry = shopInCountry;
	}
	public long getCountryShopNum() {
		return countryShopNum;
	}
	public void setCountryShopNum(long countryShopNum) {
		this.countryShopNum = countryShopNum;
	}
	/**
	 * The shopName accessors appear last though the field is declared second. The order has no
	 * effect on behaviour or on default serialization.
	 */
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	


}
