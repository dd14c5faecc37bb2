/*
 * Serializable holder that pairs an area or shop identifier with its display name; its two fields
 * are read and written through plain getters and setters with no checks.
 */
package com.jd.mrd.jdhelp.function.site.achievement.bean;

import java.io.Serializable;

public class AreaShopDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String areaShopId;
	
	private String areaShopName;

	public String getAreaShopId() {
		return areaShopId;
	}

	public String getAreaShopName() {
		return areaShopName;
	}

	public void setAreaShopId(String areaShopId) {
		this.areaShopId = areaShopId;
	}

	public void setAreaShopName(String areaShopName) {
		this.areaShopName = areaShopName;
	}
	
}
