/*
 * A paged request for published information. publishType, pageNo and pageSize are all boxed
 * Integers, so unset values stay null. No default, range check or page base is applied here.
 */
package com.jd.transportation.mobile.api.basic.dto;

import com.jd.transportation.mobile.api.common.dto.CommonRequest;
import java.io.Serializable;

public class AppInfoPublishRequestDto extends CommonRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer publishType; // 发布类型
	private Integer pageNo;
	private Integer pageSize;

	public Integer getPublishType() {
		return publishType;
	}

	public void setPublishType(Integer publishType) {
		this.publishType = publishType;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

}
