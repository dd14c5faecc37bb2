/*
 * Serializable page of results: the total row count, the page count and the rows of one page,
 * typed by the row class.
 */
package com.jd.mrd.jdhelp.daychange.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分页结果：总条数、总页数和当前页数据
 */
public class JsfPage<T> implements Serializable {

	private int total;
	private int pages;
	private List<T> rows;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public List<T> getRows() {
		return rows;
	}

	public void setRows(List<T> rows) {
		this.rows = rows;
	}
}
