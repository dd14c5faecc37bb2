/*
 * Paged request for delivery mail logs. It carries only boxed pageNo and pageSize, both null until
 * set, with no defaults or range checks here.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import com.jd.transportation.mobile.api.common.dto.CommonRequest;
import java.io.Serializable;

public class SupplierDeliveryMailLogQuery extends CommonRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer pageNo;
	private Integer pageSize;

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
