/*
 * Serializable page of history transport tasks returned by the server. It holds the page number,
 * page size, total row count and the task summaries on that page.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkSimpleDto;
import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class HistoryTaskPageDto implements Serializable {

	private int currentPage;
	/**
	 * HistoryTaskListActivity treats a page with fewer results than this size as the last one.
	 */
	private int pageSize;
	private int totalRow;
	/**
	 * May be null; the list screen treats null or empty as the end of paging.
	 */
	private List<TransWorkSimpleDto> result;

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

	public int getTotalRow() {
		return totalRow;
	}

	public void setTotalRow(int totalRow) {
		this.totalRow = totalRow;
	}

	public List<TransWorkSimpleDto> getResult() {
		return result;
	}

	public void setResult(List<TransWorkSimpleDto> result) {
		this.result = result;
	}
}
