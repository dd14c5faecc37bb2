/*
 * A serializable address record with province, city and district as boxed Integer values plus a
 * display name. The accessors do no validation. Boxed types let an unset level stay null rather
 * than reading as zero.
 */
package com.jd.transportation.mobile.api.address.dto;

import java.io.Serializable;

public class AddressInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer province; // 省
	private Integer city; // 市
	private Integer district; // 区县
	private String desc; // 名称

	public Integer getProvince() {
		return province;
	}

	public void setProvince(Integer province) {
		this.province = province;
	}

	public Integer getCity() {
		return city;
	}

	public void setCity(Integer city) {
		this.city = city;
	}

	public Integer getDistrict() {
		return district;
	}

	public void setDistrict(Integer district) {
		this.district = district;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
