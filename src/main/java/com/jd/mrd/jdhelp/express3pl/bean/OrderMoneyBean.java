/*
 * Serializable holder for a waybill fee result: an int code, a message, and the amount kept as
 * text in data, so callers convert it themselves.
 */
package com.jd.mrd.jdhelp.express3pl.bean;

import java.io.Serializable;

/**
 * 运单费用（queryWaybillFee）返回体：code 为 0 时 data 为应收金额文本
 */
public class OrderMoneyBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code;

	private String message;

	private String data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
