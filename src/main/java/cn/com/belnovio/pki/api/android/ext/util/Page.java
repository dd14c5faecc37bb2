/*
 * Paging parameters and results. The setters clamp page number and size to at least 1, so getFirst
 * never sees a zero or negative page.
 */
package cn.com.belnovio.pki.api.android.ext.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页参数与结果，页号从 1 开始
 */
public class Page<T> {
	private int pageNo = 1;
	private int pageSize = 10;
	private boolean autoCount = true;
	/**
	 * -1 means not counted yet; autoCount is only stored here.
	 */
	private int totalCount = -1;
	private List<T> result = new ArrayList<T>();

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo < 1 ? 1 : pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize < 1 ? 1 : pageSize;
	}

	public boolean isAutoCount() {
		return autoCount;
	}

	public void setAutoCount(boolean autoCount) {
		this.autoCount = autoCount;
	}

	/**
	 * 本页第一条记录的序号，从 1 开始：第 2 页、每页 10 条时为 11
	 */
	public int getFirst() {
		// Page 3 with 20 per page gives 2 * 20 + 1 = 41.
		return (pageNo - 1) * pageSize + 1;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}
}
