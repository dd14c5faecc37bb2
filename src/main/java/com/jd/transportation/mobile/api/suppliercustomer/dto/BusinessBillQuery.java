/*
 * Carries the filters for a paged business-bill list query on top of CommonRequest. The filters
 * are lists of business sign, abnormal status and status codes, an optional sort spec, a single
 * bill number and paging numbers. Every field starts null, and the class stores values without
 * checking them.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import com.jd.transportation.mobile.api.common.dto.CommonRequest;

import java.util.List;

/**
 * 转运事业部单条件查询POP入参
 * 
 * 
 */
public class BusinessBillQuery extends CommonRequest {

	private static final long serialVersionUID = -1975507510667007235L;

	/**
	 * 业务标记
	 */
	private List<Integer> bizSignList;

	/**
	 * 异常状态 1：原单异常，2：换单，3：无异常
	 */
	private List<Integer> abnormalStatusList;

	/**
	 * 状态
	 */
	private List<Integer> statusList;

	/**
	 * 排序对象数组(目前只支持一个字段的排序，可不传，默认为更新时间倒序)
	 */
	private List<OrderByItem> orderByItems;

	/**
	 * 事业部单号
	 */
	private String businessBill;

	/**
	 * 分页页码，例如1、2、3、4、5等，将查询列表数据，该参数有值时后续列入参可根据具体情况传
	 */
	private Integer pageNo;

	/**
	 * 分页大小，例如20，30，50，在pageNo有值的时候才有效
	 */
	private Integer pageSize;

	public List<Integer> getBizSignList() {
		return bizSignList;
	}

	/**
	 * The list setters keep the caller's list reference, so adding to that list afterwards changes
	 * the query.
	 */
	public void setBizSignList(List<Integer> bizSignList) {
		this.bizSignList = bizSignList;
	}

	public List<Integer> getAbnormalStatusList() {
		return abnormalStatusList;
	}

	public void setAbnormalStatusList(List<Integer> abnormalStatusList) {
		this.abnormalStatusList = abnormalStatusList;
	}

	public List<Integer> getStatusList() {
		return statusList;
	}

	public void setStatusList(List<Integer> statusList) {
		this.statusList = statusList;
	}

	public List<OrderByItem> getOrderByItems() {
		return orderByItems;
	}

	/**
	 * Each OrderByItem pairs a field name with a rule code, 1 for ascending or 2 for descending;
	 * this list accepts any number of items.
	 */
	public void setOrderByItems(List<OrderByItem> orderByItems) {
		this.orderByItems = orderByItems;
	}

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
