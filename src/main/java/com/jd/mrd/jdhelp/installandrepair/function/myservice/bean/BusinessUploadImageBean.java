/*
 * Response wrapper holding a string-to-string map named uriResult; the map is null until set and
 * is returned as stored.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.util.HashMap;

public class BusinessUploadImageBean extends BusinessBean {

	private HashMap<String, String> uriResult;

	public HashMap<String, String> getUriResult() {
		return uriResult;
	}

	public void setUriResult(HashMap<String, String> uriResult) {
		this.uriResult = uriResult;
	}

}
