/*
 * Holds one page of a paged query: currentPage and pageSize describe the page, and result holds
 * its items as a list of T. Both counters read 0 and result is null until set, and no values are
 * checked.
 */
package com.jd.etms.vos.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 分页查询条件与结果
 */
public class PageDto<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private int currentPage; // 当前页
	private int pageSize; // 每页条数
	private List<T> result; // 当前页数据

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

	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}

}
