/*
 * Carries the filters for a paged transport-sheet query on top of CommonRequest: one abnormal
 * status code, one business bill number, a bill type string, and the page number and size. Unlike
 * BusinessBillQuery, it takes single values rather than lists and has no sort option.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import com.jd.transportation.mobile.api.common.dto.CommonRequest;

/**
 * 转运单查询入参 体
 * 
 * 
 */
public class TransportSheetQuery extends CommonRequest {

	private static final long serialVersionUID = 3136798801678541151L;

	/**
	 * 异常状态 1：原单异常，2：换单，3：无异常
	 */
	private Integer abnormalStatus;

	/**
	 * 事业部单号
	 */
	private String businessBill;


	 /**
     * 分页页码，例如1、2、3、4、5等，将查询列表数据，该参数有值时后续列入参可根据具体情况传
     */
    private Integer pageNo;
    /**
     *分页大小，例如20，30，50，在pageNo有值的时候才有效
     */
    private Integer pageSize;

    /** 单据类型：折扣单、卡券销售单、货代代销单 */
    private String businessBillType;
    
	public Integer getAbnormalStatus() {
		return abnormalStatus;
	}

	public void setAbnormalStatus(Integer abnormalStatus) {
		this.abnormalStatus = abnormalStatus;
	}

	public String getBusinessBill() {
		return businessBill;
	}

	public void setBusinessBill(String businessBill) {
		this.businessBill = businessBill;
	}

	public String getBusinessBillType() {
		return businessBillType;
	}

	/**
	 * The bill type is free text; nothing here limits it to the kinds named on the field.
	 */
	public void setBusinessBillType(String businessBillType) {
		this.businessBillType = businessBillType;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	/**
	 * pageNo and pageSize are boxed, so null is possible, and no lower bound is enforced.
	 */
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
