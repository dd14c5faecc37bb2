/*
 * Request for the area cascade. It sends the caller's account and ERP, the area and
 * operating-center codes, and four region-level codes, on top of the inherited ERP and MAC.
 * Setters fill the fields with no validation.
 */
package com.jd.las.jdams.phone.info.common;

import com.jd.las.jdams.phone.info.AuthorityRequestInfo;

import java.io.Serializable;

public class AreaCascadeRequest extends AuthorityRequestInfo implements Serializable {

	private static final long serialVersionUID = 5255234519041495740L;
	private String jdAccount;//京东账号 ————即登录账号
	private String jdErp;//操作人ERP
	private String areaNo;//地区编号
	private String operateCenterNo;//运营中心
	
	/**
	 * Unlike the camel-case fields above, these names use underscores, and so do their getters and
	 * setters. Name-based bean mapping therefore sees properties such as province_no.
	 */
	private String province_no;
	private String city_no;
	private String country_no;
	private String town_no;
	
	public String getJdAccount() {
		return jdAccount;
	}
	public void setJdAccount(String jdAccount) {
		this.jdAccount = jdAccount;
	}
	public String getJdErp() {
		return jdErp;
	}
	public void setJdErp(String jdErp) {
		this.jdErp = jdErp;
	}
	public String getAreaNo() {
		return areaNo;
	}
	public void setAreaNo(String areaNo) {
		this.areaNo = areaNo;
	}
	public String getOperateCenterNo() {
		return operateCenterNo;
	}
	public void setOperateCenterNo(String operateCenterNo) {
		this.operateCenterNo = operateCenterNo;
	}
	public String getProvince_no() {
		return province_no;
	}
	public void setProvince_no(String province_no) {
		this.province_no = province_no;
	}
	public String getCity_no() {
		return city_no;
	}
	public void setCity_no(String city_no) {
		this.city_no = city_no;
	}
	public String getCountry_no() {
		return country_no;
	}
	public void setCountry_no(String country_no) {
		this.country_no = country_no;
	}
	public String getTown_no() {
		return town_no;
	}
	public void setTown_no(String town_no) {
		this.town_no = town_no;
	}
	/**
	 * Prints only jdErp, areaNo and operateCenterNo. The account, the four region codes and the
	 * inherited ERP and MAC do not appear, so logging this object leaves them out.
	 */
	@Override
	public String toString() {
		return "AreaCascadeRequest [jdErp=" + jdErp + ", areaNo=" + areaNo
				+ ", operateCenterNo=" + operateCenterNo + "]";
	}
	
	
}
