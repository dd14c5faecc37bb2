/*
 * One page of carriage plans plus the page number and page size it was fetched with.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class CarriagePlanPageDto implements Serializable {

	private int currentPage;
	private int pageSize;
	/**
	 * Stays null when the json has no result field, so callers need a null check before iterating.
	 */
	private List<CarriagePlanDto> result;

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

	public List<CarriagePlanDto> getResult() {
		return result;
	}

	public void setResult(List<CarriagePlanDto> result) {
		this.result = result;
	}
}
