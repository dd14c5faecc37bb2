/*
 * Holds the abnormality details of a business bill: the abnormality of the main order, the list of
 * abnormalities of its sub-items, and an overall status code with its text. All of these are plain
 * fields with getters and setters, on top of BusinessBean.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.model;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillOrderAbnormal;

import java.util.List;

/**
 * 异常详情里边的对象
 *
 */

public class BusinessBillAbnormalResponse extends BusinessBean {

	/** 主单异常 */
	private BusinessBillOrderAbnormal orderAbnormal;
	/** 子单异常List */
	private List<com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillItemAbnormal> itemAbnormals;
	/** 异常状态 */
    private Integer abnormalStatus;
    /**
     * 异常状态描述
     */
    private String abnormalStatusDesc;
    
	public Integer getAbnormalStatus() {
		return abnormalStatus;
	}
	public String getAbnormalStatusDesc() {
		return abnormalStatusDesc;
	}
	/**
	 * The items use the BusinessBillItemAbnormal type from the transportation API package, not the
	 * class with the same name in this model package.
	 */
	public List<com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillItemAbnormal> getItemAbnormals() {
		return itemAbnormals;
	}
	public BusinessBillOrderAbnormal getOrderAbnormal() {
		return orderAbnormal;
	}
	public void setAbnormalStatus(Integer abnormalStatus) {
		this.abnormalStatus = abnormalStatus;
	}
	public void setAbnormalStatusDesc(String abnormalStatusDesc) {
		this.abnormalStatusDesc = abnormalStatusDesc;
	}
	public void setItemAbnormals(List<com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillItemAbnormal> itemAbnormals) {
		this.itemAbnormals = itemAbnormals;
	}
	public void setOrderAbnormal(BusinessBillOrderAbnormal orderAbnormal) {
		this.orderAbnormal = orderAbnormal;
	}
    
	
}
