/*
 * Upload result that adds a string-to-string map named uriResult to BusinessBean; the map is null
 * until setUriResult is called.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.util.HashMap;

public class BusinessUploadImageBean extends BusinessBean {
	private HashMap<String, String> uriResult;

	/**
	 * @return the uriResult
	 */
	public HashMap<String, String> getUriResult() {
		return uriResult;
	}

	/**
	 * @param uriResult
	 *            the uriResult to set
	 */
	public void setUriResult(HashMap<String, String> uriResult) {
		this.uriResult = uriResult;
	}

}
