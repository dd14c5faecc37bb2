/*
 * Serializable shop record with a name and a number, both public fields that start empty rather
 * than null; the accessors use a lowercase s.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.bean;

import java.io.Serializable;

public class ShopBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String shopName = "";
	public String shopNo = "";

	public String getshopName() {
		return shopName;
	}

	public String getshopNo() {
		return shopNo;
	}

	public void setshopName(String shopName) {
		this.shopName = shopName;
	}

	public void setshopNo(String shopNo) {
		this.shopNo = shopNo;
	}
}
