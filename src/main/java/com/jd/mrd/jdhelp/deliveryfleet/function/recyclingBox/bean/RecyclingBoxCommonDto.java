/*
 * Serializable generic server reply for recycling box calls, holding an int code and a string data
 * payload.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class RecyclingBoxCommonDto implements Serializable {

	private int code;
	private String data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
