/*
 * Serializable paged store query sent to the server, with a page index, page size and store name
 * filter.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class BaseStoreQueryDto implements Serializable {

	/**
	 * Reads 0 until set; whether paging starts at 0 or 1 is up to the server.
	 */
	private int pageIndex;
	private int pageSize;
	private String sourceStoreName;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getSourceStoreName() {
		return sourceStoreName;
	}

	public void setSourceStoreName(String sourceStoreName) {
		this.sourceStoreName = sourceStoreName;
	}
}
