/*
 * Carries the answer to an abnormality-detail lookup for one business bill. On top of the code and
 * message that CommonResponse holds, it has a bill-level status code with its text, one
 * order-level abnormal record, and a list of per-item abnormal records. Callers fill it through
 * the setters; nothing here derives or checks a value.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;

import java.util.List;

/**
 * 异常详情页返回对象 转运订异常详情查询API POP入参对象 根据事业部单号，查询和显示异常申报信息
 * 
 * 
 */
public class BusinessBillAbnormalResponse extends CommonResponse {

	/**
	 * Fixed so that serialized instances stay readable across builds while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1501821129393283649L;

	/**
	 * 异常状态、1：原单异常、2：二次异常，3：无异常
	 */
	private Integer abnormalStatus;

	/**
	 * 异常状态描述
	 */
	private String abnormalStatusDesc;

	/**
	 * 订单对象
	 */
	private BusinessBillOrderAbnormal orderAbnormal;

	/**
	 * 商品对象数组
	 */
	private List<BusinessBillItemAbnormal> itemAbnormals;

	public BusinessBillAbnormalResponse() {
		super();
	}

	/**
	 * Passes code and message straight to CommonResponse and leaves the status, order record and
	 * item list null until they are set.
	 */
	public BusinessBillAbnormalResponse(Integer code, String message) {
		super(code, message);
	}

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

}
