/*
 * One leg of a transport work, as listed in TransWorkSimpleDto: the names of its begin and end
 * nodes and the province and city at each end. All six fields are strings with plain accessors, so
 * any of them may be null when it is not sent.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class TransWorkSimpleItemDto implements Serializable {

	/**
	 * Only names are kept here, with no codes alongside them.
	 */
	private String beginNodeName;
	private String endNodeName;
	/**
	 * The begin province and city here are mirrored by the two end fields below.
	 */
	private String beginProvinceName;
	private String beginCityName;
	private String endProvinceName;
	private String endCityName;

	public String getBeginNodeName() {
		return beginNodeName;
	}

	public void setBeginNodeName(String beginNodeName) {
		this.beginNodeName = beginNodeName;
	}

	public String getEndNodeName() {
		return endNodeName;
	}

	public void setEndNodeName(String endNodeName) {
		this.endNodeName = endNodeName;
	}

	public String getBeginProvinceName() {
		return beginProvinceName;
	}

	public void setBeginProvinceName(String beginProvinceName) {
		this.beginProvinceName = beginProvinceName;
	}

	public String getBeginCityName() {
		return beginCityName;
	}

	public void setBeginCityName(String beginCityName) {
		this.beginCityName = beginCityName;
	}

	public String getEndProvinceName() {
		return endProvinceName;
	}

	public void setEndProvinceName(String endProvinceName) {
		this.endProvinceName = endProvinceName;
	}

	public String getEndCityName() {
		return endCityName;
	}

	public void setEndCityName(String endCityName) {
		this.endCityName = endCityName;
	}
}
