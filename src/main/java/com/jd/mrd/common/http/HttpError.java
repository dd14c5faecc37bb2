/*
 * Holds a request error code, starting at -10, and a message. getMessage swaps in fixed text for
 * codes 0, 1 and 2, and otherwise returns the set message.
 */
package com.jd.mrd.common.http;

public class HttpError {

	/** 错误码 */
    private int errorCode = -10;

	/** 错误描述 */
	private String message;

	public void setMessage(String message) {
		this.message = message;
	}

	public void setErrorCode(int code) {
		this.errorCode = code;
	}

	public String getMessage() {

		if (errorCode == 0) {
			message = "请求网络失败";
		} else if (errorCode == 1) {
			message = "URL地址错误";
		} else if (errorCode == 2) {
			message = "json解析异常";
		}
		return message;
	}

}
