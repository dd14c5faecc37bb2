/*
 * Serializable common part of sign replies. Unlike the gateway business bean, the code here is an
 * int, so it is compared as a number.
 */
package com.jd.mrd.jdhelp.function.tc.driversign.bean;

import java.io.Serializable;

/**
 * 签收接口应答的公共部分：code 为业务状态码（200 成功），message 为说明。
 */
public class SignResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code;
	private String message;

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
}
