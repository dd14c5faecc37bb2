/*
 * Reply wrapper holding a string-to-string map from an image upload, stored and returned as the
 * same reference, with no toString override.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle;

import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;

import java.util.HashMap;

/**
 * 上传图片结果
 **/

public class BusinessUploadImageBean extends BusinessBean {
	private HashMap<String, String> uriResult ;

	public HashMap<String, String> getUriResult() {
		return uriResult;
	}

	public void setUriResult(HashMap<String, String> uriResult) {
		this.uriResult = uriResult;
	}
}
