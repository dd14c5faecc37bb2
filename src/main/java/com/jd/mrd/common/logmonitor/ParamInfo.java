/*
 * Holds one name and value, with no setters, in the HttpClient NameValuePair form used as a field
 * of a monitor upload.
 */
package com.jd.mrd.common.logmonitor;

import org.apache.http.NameValuePair;

public class ParamInfo implements NameValuePair {

	private String name;
	private String value;

	public ParamInfo(String name, String value) {
		super();
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValue() {
		return value;
	}

}
