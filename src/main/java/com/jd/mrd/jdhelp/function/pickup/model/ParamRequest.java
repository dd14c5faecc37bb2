/*
 * Shared request parameters for pickup operations: waybill and carrier numbers at three levels
 * (parent, current, next), operator, check type, paging and route-status filter, plus either one
 * order or a list of orders. Object fields start null, while page, pageSize, routeStatus and tid
 * are primitives that start at zero. getStartIndex turns page and pageSize into a zero-based row
 * offset.
 */
package com.jd.mrd.jdhelp.function.pickup.model;

import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;

import java.util.List;

/**
 * 参数入参
 *
 */
public class ParamRequest {
	/** 运单号 */
	private String waybillCode;

	/** 上一级包裹号 */
	private String parentCarrierNo;

	/** 包裹号 */
	private String carrierNo;

	/** 运单类型 */
	private Integer waybillType;

	/** 操作员ID */
	private Integer operatorId;

	/** 操作员姓名 */
	private String operatorName;

	/** 是否是最后一级包裹 */
	private Integer lastLevel;

	/** 验货类型:1-收货验货 2-发货验货 */
	private Integer checkType;

	/** 派件员电话 */
	private Long phoneNum;

	/** 下一级包裹号 */
	private String nextCarrierNo;

	/** 第几页,从1开始 */
	private int page;

	/** 每页结果数 */
	private int pageSize;

	/** 筛选取件单状态:0-未签收 1-已签收 2-已拒收 3-后续网点已揽收, */
	private int routeStatus;

	private long tid;

	/** 当前节点取件单 */
	private OrderDto order;

	/** 拦截取件单集合 */
	private List<OrderDto> orders;

	public String getCarrierNo() {
		return carrierNo;
	}

	public Integer getCheckType() {
		return checkType;
	}

	public Integer getLastLevel() {
		return lastLevel;
	}

	public String getNextCarrierNo() {
		return nextCarrierNo;
	}

	public Integer getOperatorId() {
		return operatorId;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public OrderDto getOrder() {
		return order;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this request.
	 */
	public List<OrderDto> getOrders() {
		return orders;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getParentCarrierNo() {
		return parentCarrierNo;
	}

	public Long getPhoneNum() {
		return phoneNum;
	}

	/**
	 * Boxes the int field, so this never returns null; an unset status reads as 0.
	 */
	public Integer getRouteStatus() {
		return routeStatus;
	}

	/** 页码小于1时按第1页计算,不修改page本身 */
	public int getStartIndex() {
		int currentPage = 1;
		if (page >= 1) {
			currentPage = page;
		}
		// Example: page 3 with pageSize 20 gives (3 - 1) * 20 = 40, while page 0 or -2 gives 0.
		// The product uses int arithmetic, so a very large page times pageSize wraps around, and a
		// negative pageSize yields a negative offset.
		return (currentPage - 1) * pageSize;
	}

	public long getTid() {
		return tid;
	}

	public String getWaybillCode() {
		return waybillCode;
	}

	public Integer getWaybillType() {
		return waybillType;
	}

	public void setCarrierNo(String carrierNo) {
		this.carrierNo = carrierNo;
	}

	public void setCheckType(Integer checkType) {
		this.checkType = checkType;
	}

	public void setLastLevel(Integer lastLevel) {
		this.lastLevel = lastLevel;
	}

	public void setNextCarrierNo(String nextCarrierNo) {
		this.nextCarrierNo = nextCarrierNo;
	}

	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public void setOrder(OrderDto order) {
		this.order = order;
	}

	public void setOrders(List<OrderDto> orders) {
		this.orders = orders;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setParentCarrierNo(String parentCarrierNo) {
		this.parentCarrierNo = parentCarrierNo;
	}

	public void setPhoneNum(Long phoneNum) {
		this.phoneNum = phoneNum;
	}

	/**
	 * Unboxes into the int field, so null throws NullPointerException and callers must pass a
	 * value.
	 */
	public void setRouteStatus(Integer routeStatus) {
		this.routeStatus = routeStatus;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}

	public void setWaybillCode(String waybillCode) {
		this.waybillCode = waybillCode;
	}

	public void setWaybillType(Integer waybillType) {
		this.waybillType = waybillType;
	}

}
