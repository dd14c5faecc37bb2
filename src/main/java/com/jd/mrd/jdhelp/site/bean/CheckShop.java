/*
 * One shop in a store inspection record: its number, name and sign-out time, all strings.
 * Serializable, so it can travel in an Intent or Bundle.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

/**
 * 巡店记录中的一家门店：门店编号、名称和签退时间
 */
public class CheckShop implements Serializable {

	private static final long serialVersionUID = 1L;

	private String shopNo;// 门店编号

	private String shopName;// 门店名称

	/**
	 * Kept as text, not parsed into a date, so any formatting is done by whoever fills it.
	 */
	private String signedEndDateString;// 签退时间

	public String getShopNo() {
		return shopNo;
	}

	public void setShopNo(String shopNo) {
		this.shopNo = shopNo;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getSignedEndDateString() {
		return signedEndDateString;
	}

	public void setSignedEndDateString(String signedEndDateString) {
		this.signedEndDateString = signedEndDateString;
	}

	@Override
	public String toString() {
		// Prints all three fields, and null fields show as null.
		return "CheckShop [shopNo=" + shopNo + ", shopName=" + shopName + ", signedEndDateString=" + signedEndDateString + "]";
	}
}
