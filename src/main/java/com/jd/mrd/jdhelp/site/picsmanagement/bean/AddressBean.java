/*
 * Serializable holder for one album's address: province, city, area and street IDs, the detailed
 * address, the album directory name and the full address text. Fields are public and are also
 * exposed through getters and setters whose names start in lowercase.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {


	private static final long serialVersionUID = 1L;

	public String provinceNo = "";// 商户省份ID

	public String cityNo = "";// 商户所在城市ID

	public String countryNo = "";// 商户所在区域ID

	/**
	 * Starts as "#", like the detailed address, while the other fields start empty.
	 */
	public String townNo = "#";// 街道ID

	public String address = "#";// 详细地址

	public String dirName = "";// 相册名称

	public String wholeAddress = "";// 完整的商户地址信息


	public String getprovinceNo() {
		return provinceNo;
	}

	public void setprovinceNo(String province) {
		this.provinceNo = province;
	}

	public String getcityNo() {
		return cityNo;
	}

	public void setcityNo(String city) {
		this.cityNo = city;
	}

	public String getcountryNo() {
		return countryNo;
	}

	public void setcountryNo(String country) {
		this.countryNo = country;
	}

	public String gettownNo() {
		return townNo;
	}

	public void settownNo(String town) {
		this.townNo = town;
	}

	public String getaddress() {
		return address;
	}

	public void setaddress(String address) {
		this.address = address;
	}

	public void setwholeAddress(String address) {
		this.wholeAddress = address;
	}

	public String getwholeAddress() {
		return wholeAddress;
	}

	public String getdirName() {
		return dirName;
	}

	public void setdirName(String name) {
		this.dirName = name;
	}

}
