/*
 * Non-generic page holder with a page number, a page size and a result string. The response
 * classes here that import the generic vos PageDto get that type instead, because the single-type
 * import shadows this one.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class PageDto implements Serializable {

	private int currentPage;
	private int pageSize;
	private String result;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
