/*
 * Plain serializable holder with getters and setters for a waybill query result; callers check
 * code before using data, and message carries the accompanying text.
 */
package com.jd.mrd.jdhelp.express3pl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 运单查询（querySiteWaybillByLike、querySiteWaybillDifferenceSets）返回体：code 为 0 时 data 为运单列表
 */
public class DeliverierReceiveInfoResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code;

	private String message;

	/**
	 * Null until setData is called.
	 */
	private List<DeliverierReceiveInfo> data;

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

	public List<DeliverierReceiveInfo> getData() {
		return data;
	}

	public void setData(List<DeliverierReceiveInfo> data) {
		this.data = data;
	}
}
