/*
 * Adds a code and a message to the base business bean. The code is a string, so any check on it
 * compares text rather than numbers.
 */
package com.jd.mrd.jdhelp.function.tc.bean;

/**
 * 网关应答 data 部分的业务结果：code 为业务状态码（"200" 表示成功），message 为说明。
 * 各业务结果类继承它并加上自己的数据字段。
 */
public class BusinessBean extends com.jd.mrd.jdhelp.base.bean.BusinessBean {

	private String code;

	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
