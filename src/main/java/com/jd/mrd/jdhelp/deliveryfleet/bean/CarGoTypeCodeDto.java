/*
 * Serializable holder for a single code string exchanged with the server.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class CarGoTypeCodeDto implements Serializable {

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
