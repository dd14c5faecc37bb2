/*
 * Base response bean for smart-dispatch calls, adding an int code and a message; subclasses such
 * as the dock and order results add their data.
 */
package com.jd.mrd.jdhelp.multistage.bean;

import com.jd.mrd.jdhelp.http.BaseResponseJson;

/**
 * 智能调度接口业务结果的基类：code 为 0 表示成功，4 表示该用户没有数据，message 为说明。
 */
public class SmartResponseJson extends BaseResponseJson {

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
