/*
 * Collects request header names and values in insertion order; a pair with a null name or value is
 * ignored.
 */
package com.branorio.network.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求附加的头部参数
 */
public class RequestParams {
	private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();

	public RequestParams() {
	}

	public RequestParams put(String name, String value) {
		if (name != null && value != null) {
			mHeaders.put(name, value);
		}
		return this;
	}

	public String get(String name) {
		return mHeaders.get(name);
	}

	public Map<String, String> getHeaders() {
		// Returns the live map, not a copy.
		return mHeaders;
	}
}
