/*
 * Submit response that adds statusCode to the inherited result fields.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

/**
 * 提交类接口（SubmitMessageService）的应答：statusCode 为 0 表示提交成功
 */
public class MessageServiceResponse extends MsgResponseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A field separate from the inherited code and stateCode; each of the three is set and read on
	 * its own.
	 */
	private int statusCode;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public String toString() {
		return "MessageServiceResponse [statusCode=" + statusCode + ", stateCode=" + getStateCode() + ", msg=" + msg + "]";
	}
}
