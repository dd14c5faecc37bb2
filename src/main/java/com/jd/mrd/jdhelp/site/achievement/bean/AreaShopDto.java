/*
 * Carries one cached entry of the local area_shop_list table, an id and a display name, as
 * DBSiteAchievementOP.queryAreaShops returns it with the name already unescaped.
 */
package com.jd.mrd.jdhelp.site.achievement.bean;

import java.io.Serializable;

/**
 * 区域、中心、门店缓存实体
 */
public class AreaShopDto implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * ID
	 */
	private String areaShopId;
	/**
	 * 名称
	 */
	private String areaShopName;

	
	
	public String getAreaShopId() {
		return areaShopId;
	}

	public void setAreaShopId(String areaShopId) {
		this.areaShopId = areaShopId;
	}

	public String getAreaShopName() {
		return areaShopName;
	}

	public void setAreaShopName(String areaShopName) {
		this.areaShopName = areaShopName;
	}
}
