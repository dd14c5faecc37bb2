/*
 * Pairs an int transport type with a transport code string. The type defaults to 0 when unset, and
 * the code may be null.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class TransportResourceDto implements Serializable {

	private int transType;
	private String transCode;

	public int getTransType() {
		return transType;
	}

	public void setTransType(int transType) {
		this.transType = transType;
	}

	public String getTransCode() {
		return transCode;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}
}
