/*
 * Base class for the fleet response wrappers. It holds the code and message that every subclass
 * shares and itself extends BusinessBean.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.io.Serializable;

/**
 * 车队接口返回结果基类：code 为业务结果码（1 成功），message 为提示信息
 */
public class MsgResponseInfo extends BusinessBean implements Serializable {

	/**
	 * A primitive int, so it defaults to 0 when the field is absent, and 0 is not the success
	 * value.
	 */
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
