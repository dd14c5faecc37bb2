/*
 * Holds one sub-authority entry: an id, its data as a string and an integer code, all stored and
 * returned unchanged. It is Serializable but declares no serialVersionUID, so Java computes one
 * from the class shape.
 */
package com.jd.mrd.jdhelp.function.login.model;

import java.io.Serializable;

public class SubAuthorityVO implements Serializable {
	private String authorityData;
	private String authorityId;
	private int code;

	public String getAuthorityData() {
		return this.authorityData;
	}

	public String getAuthorityId() {
		return this.authorityId;
	}

	public int getCode() {
		return this.code;
	}

	public void setAuthorityData(String authorityData) {
		this.authorityData = authorityData;
	}

	public void setAuthorityId(String authorityId) {
		this.authorityId = authorityId;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
