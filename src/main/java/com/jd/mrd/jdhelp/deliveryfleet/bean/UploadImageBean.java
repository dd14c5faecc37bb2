/*
 * Holds an untyped map from string keys to objects as data, so callers must know the keys and cast
 * each value they read.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class UploadImageBean implements Serializable {

	private Map<String, Object> data;

	public Map<String, Object> getData() {
		return data;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}
}
