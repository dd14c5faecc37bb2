/*
 * A request for abnormal business-bill records, holding a business bill number and a boxed status.
 * Both are nullable and unvalidated, so an unset status is null rather than any particular state.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import com.jd.transportation.mobile.api.common.dto.CommonRequest;
import java.io.Serializable;

public class BusinessBillAbnormalQuery extends CommonRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String businessBill; // 事业部单号
	private Integer abnormalStatus; // 异常状态

	public String getBusinessBill() {
		return businessBill;
	}

	public void setBusinessBill(String businessBill) {
		this.businessBill = businessBill;
	}

	public Integer getAbnormalStatus() {
		return abnormalStatus;
	}

	public void setAbnormalStatus(Integer abnormalStatus) {
		this.abnormalStatus = abnormalStatus;
	}

}
