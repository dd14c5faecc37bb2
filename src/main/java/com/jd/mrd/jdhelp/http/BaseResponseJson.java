/*
 * Plain response bean on top of BusinessBean that carries a result code, error code, error message
 * and action through getters and setters with no checks.
 */
package com.jd.mrd.jdhelp.http;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class BaseResponseJson extends BusinessBean {
	/**
	 * 操作结果处理码
	 */
	private int resultCode;
	/**
	 * 操作结果的提示文本
	 */
	private String errorMessage;
	/**
	 * 操作结果的错误编号
	 */
	private int errorCode;
	/**
	 * 执行的操作标识
	 */
	private String action;
	
	public String getAction() {
		return action;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	/**
	 * Returns 0 when never set, since int fields default to zero, so an absent code and an
	 * explicit 0 look the same.
	 */
	public int getResultCode() {
		return resultCode;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	

}
