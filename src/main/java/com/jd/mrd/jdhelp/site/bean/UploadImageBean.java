package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 图片上传应答：data 中 "result" 为 "true"/"false"，"imageUrl" 为上传后的图片地址
 */
public class UploadImageBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, Object> data;

	public Map<String, Object> getData() {
		return data;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "UploadImageBean [data=" + data + "]";
	}
}
