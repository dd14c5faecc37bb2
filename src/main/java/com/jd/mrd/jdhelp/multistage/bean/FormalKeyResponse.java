/*
 * Response bean that adds one string, formalKey, to the common BaseResponseJson fields.
 */
package com.jd.mrd.jdhelp.multistage.bean;

import com.jd.mrd.jdhelp.http.BaseResponseJson;

/**
 * 正式key接口的结果：formalKey 为服务端下发的正式用户key
 */
public class FormalKeyResponse extends BaseResponseJson {

	private String formalKey;

	public String getFormalKey() {
		return formalKey;
	}

	public void setFormalKey(String formalKey) {
		this.formalKey = formalKey;
	}
}
