/*
 * Response carrying a string data payload and a msg text, on top of the fields inherited from
 * MsgResponseInfo.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class CommonDto<T> extends MsgResponseInfo implements Serializable {

	private String data;
	private String msg;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
