/*
 * Serializable request parameters for an area query: a source string, a useable code and a parent
 * ID. toString prints all three.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.bean;

import java.io.Serializable;

/**
 * 基础区域请求参数
 * 
 *
 */
public class BaseAreaServiceRequest implements Serializable {

	private static final long serialVersionUID = -775681951989616761L;

	private String source;

	/**
	 * Starts at -10, so a request built without setUseable carries that value.
	 */
	private int useable = -10;

	private int parentId;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getUseable() {
		return useable;
	}

	public void setUseable(int useable) {
		this.useable = useable;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	@Override
	public String toString() {
		return "BaseAreaServiceRequest{" +
				"parentId=" + parentId +
				", useable=" + useable +
				", source=" + source +
				'}';
	}
}
