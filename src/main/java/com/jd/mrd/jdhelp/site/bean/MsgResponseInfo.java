/*
 * Shared result fields of the site service responses, which the beans that add data extend.
 */
package com.jd.mrd.jdhelp.site.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.io.Serializable;

/**
 * 门店接口业务结果基类：
 * code 为旧接口（SiteRequestBean）结果码，200 表示成功；
 * stateCode 为新接口（SiteNewRequestBean）结果码，0 表示成功；
 * msg 为提示信息。
 */
public class MsgResponseInfo extends BusinessBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code; // 200 表示成功

	private int stateCode; // 0 表示成功

	/**
	 * Public as well as reachable through getMsg and getMessage, so subclasses and callers can
	 * read it directly.
	 */
	public String msg; // 提示信息

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getStateCode() {
		return stateCode;
	}

	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * 提示信息（同 msg）
	 */
	public String getMessage() {
		// Returns msg itself, and there is no separate message field, so setMsg changes what both
		// getters return.
		return msg;
	}

	@Override
	public String toString() {
		return "MsgResponseInfo [code=" + code + ", stateCode=" + stateCode + ", msg=" + msg + "]";
	}
}
