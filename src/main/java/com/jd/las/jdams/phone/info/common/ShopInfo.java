/*
 * Serializable shop record holding a number, a name and an address as strings. The fields keep the
 * underscore names site_no and site_name, so their accessors are getSite_no and getSite_name.
 */
package com.jd.las.jdams.phone.info.common;

import java.io.Serializable;

public class ShopInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String site_no; // 门店编号
	private String site_name; // 门店名称
	private String address; // 门店地址

	public String getSite_no() {
		return site_no;
	}

	public void setSite_no(String site_no) {
		this.site_no = site_no;
	}

	public String getSite_name() {
		return site_name;
	}

	public void setSite_name(String site_name) {
		this.site_name = site_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
