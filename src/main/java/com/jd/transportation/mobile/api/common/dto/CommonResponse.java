/*
 * The base of the API responses, extending BusinessBean with a boxed result code and a message.
 * The no-argument constructor leaves both null, so a fresh response has no code at all, neither
 * 200 nor any failure value.
 */
package com.jd.transportation.mobile.api.common.dto;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import java.io.Serializable;

/**
 * 公共返回对象：code 为结果码（200 成功），message 为提示信息
 */
public class CommonResponse extends BusinessBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer code; // 200 表示成功
	private String message; // 提示信息

	public CommonResponse() {
	}

	public CommonResponse(Integer code, String message) {
		this.code = code;
		this.message = message;
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
