/*
 * Paged request for delivery transport sheets by business bill number. The bill, pageNo and
 * pageSize are nullable and unchecked; nothing here sets a default page, a page-size limit, or
 * whether numbering starts at 0 or 1.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import com.jd.transportation.mobile.api.common.dto.CommonRequest;
import java.io.Serializable;

public class DeliveryTransportSheetQuery extends CommonRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String businessBill; // 事业部单号
	private Integer pageNo;
	private Integer pageSize;

	public String getBusinessBill() {
		return businessBill;
	}

	public void setBusinessBill(String businessBill) {
		this.businessBill = businessBill;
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
