package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import java.io.Serializable;

/**
 * TC（转运中心）信息：编码、名称、地址、电话。
 */
public class TcInfo implements Serializable {

	private String tcCode;
	private String tcName;
	private String address;
	private String phone;

	public String getTcCode() {
		return tcCode;
	}

	public void setTcCode(String tcCode) {
		this.tcCode = tcCode;
	}

	public String getTcName() {
		return tcName;
	}

	public void setTcName(String tcName) {
		this.tcName = tcName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
