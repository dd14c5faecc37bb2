/*
 * Serializable reply whose only field is a Boolean success flag, which can be null as well as true
 * or false.
 */
package com.jd.las.jdams.phone.info.common;

import java.io.Serializable;

public class LocationResponseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Boolean result; // 是否成功

	public Boolean getResult() {
		return result;
	}

	public void setResult(Boolean result) {
		this.result = result;
	}

}
