package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

// generated-bean
public class CommonDto extends MsgResponseInfo implements Serializable {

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
