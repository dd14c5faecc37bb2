/*
 * A serializable transfer-center record holding its name, address and contact phone as plain
 * strings. No format check is made on the phone value, and every field may be null.
 */
package com.jd.transportation.mobile.api.basic.dto;

import java.io.Serializable;

public class TransferCenterInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String transName; // 转运中心名称
	private String transAddress; // 地址
	private String transContactTel; // 联系电话

	public String getTransName() {
		return transName;
	}

	public void setTransName(String transName) {
		this.transName = transName;
	}

	public String getTransAddress() {
		return transAddress;
	}

	public void setTransAddress(String transAddress) {
		this.transAddress = transAddress;
	}

	public String getTransContactTel() {
		return transContactTel;
	}

	public void setTransContactTel(String transContactTel) {
		this.transContactTel = transContactTel;
	}

}
