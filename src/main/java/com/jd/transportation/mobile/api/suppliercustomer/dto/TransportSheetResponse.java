/*
 * Returns one page of TransportSheetInfo entries and the total count, plus an abnormal status code
 * with its text, on top of the code and message held by CommonResponse.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;

import java.util.ArrayList;

/**
 * 单据查询返回对象
 * 
 * 
 */
public class TransportSheetResponse extends CommonResponse {

	private static final long serialVersionUID = -8258400252650120222L;

	/**
	 * 异常状态,0：客户商家异常，1：无异常
	 */
	private Integer abnormalStatus;

	/**
	 * 异常状态描述
	 */
	private String abnormalStatusDesc;

	/**
	 * 分页
	 */
	private ArrayList<TransportSheetInfo> listPage;

	/**
	 * 总条数
	 */
	private Integer count;

	public Integer getAbnormalStatus() {
		return abnormalStatus;
	}

	/**
	 * This status uses its own code set, listed on the field, rather than the 1 to 3 codes of the
	 * business bill types; any Integer is stored.
	 */
	public void setAbnormalStatus(Integer abnormalStatus) {
		this.abnormalStatus = abnormalStatus;
	}

	public String getAbnormalStatusDesc() {
		return abnormalStatusDesc;
	}

	public void setAbnormalStatusDesc(String abnormalStatusDesc) {
		this.abnormalStatusDesc = abnormalStatusDesc;
	}

	public ArrayList<TransportSheetInfo> getListPage() {
		return listPage;
	}

	public void setListPage(ArrayList<TransportSheetInfo> listPage) {
		this.listPage = listPage;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public TransportSheetResponse() {
		super();
	}

	/**
	 * Passes code and message to CommonResponse and leaves the status and page fields null.
	 */
	public TransportSheetResponse(Integer code, String message) {
		super(code, message);
	}
}
