/*
 * Response bean holding one business bill's abnormal state, on top of what TCBaseResponse carries:
 * a status code with its text, an order-level record and a list of item-level records. All fields
 * start null, and each setter stores what it is given.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.bean;

import com.jd.mrd.jdhelp.tc.bean.TCBaseResponse;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillItemAbnormal;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillOrderAbnormal;

import java.util.List;

public class BusinessBillAbnormalResponse extends TCBaseResponse{

	private Integer abnormalStatus;
	private String abnormalStatusDesc;
	private BusinessBillOrderAbnormal orderAbnormal;

	public Integer getAbnormalStatus() {
		return abnormalStatus;
	}
	public void setAbnormalStatus(Integer abnormalStatus) {
		this.abnormalStatus = abnormalStatus;
	}
	public String getAbnormalStatusDesc() {
		return abnormalStatusDesc;
	}
	public void setAbnormalStatusDesc(String abnormalStatusDesc) {
		this.abnormalStatusDesc = abnormalStatusDesc;
	}
	public BusinessBillOrderAbnormal getOrderAbnormal() {
		return orderAbnormal;
	}
	public void setOrderAbnormal(BusinessBillOrderAbnormal orderAbnormal) {
		this.orderAbnormal = orderAbnormal;
	}
	public List<BusinessBillItemAbnormal> getItemAbnormals() {
		return itemAbnormals;
	}
	public void setItemAbnormals(List<BusinessBillItemAbnormal> itemAbnormals) {
		this.itemAbnormals = itemAbnormals;
	}
	/**
	 * This field is declared after its accessors but is still an ordinary field. Its element type
	 * resolves to the imported transportation-API class, because a single-type import takes
	 * precedence over the same-named class in this package.
	 */
	private List<BusinessBillItemAbnormal> itemAbnormals;

}
