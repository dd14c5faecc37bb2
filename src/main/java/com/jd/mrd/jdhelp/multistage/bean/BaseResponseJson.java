package com.jd.mrd.jdhelp.multistage.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * 多级分拨接口业务结果的基类：resultCode 为 1 表示成功，-3 表示不回调，其余为失败，errorMessage 为失败原因。
 */
public class BaseResponseJson extends BusinessBean {

	private int resultCode;
	private String errorMessage;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
