/*
 * Generic response wrapper that pairs an int result code and a message with a payload whose type
 * is set by T. The accessors do no validation, and code reads 0 until it is set.
 */
package com.jd.etms.vos.dto;

import java.io.Serializable;

/**
 * vos 接口返回包装：code 结果码，message 提示信息，data 返回数据
 */
public class CommonDto<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code; // 结果码
	private String message; // 提示信息
	private T data; // 返回数据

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

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

}
