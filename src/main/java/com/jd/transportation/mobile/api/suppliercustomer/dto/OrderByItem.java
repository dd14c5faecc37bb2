/*
 * Names one sort field and a rule code for a BusinessBillQuery; both are stored unchecked, so a
 * null rule or a value other than the listed ones passes through unchanged.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import java.io.Serializable;

/**
 * 转运事业部单条件查询POP入参 排序对象数组
 * 
 * 
 */
public class OrderByItem implements Serializable {

	private static final long serialVersionUID = 6601114534218166512L;

	/**
	 * 排序字段
	 */
	private String orderField;

	/**
	 * 排序规则1、升序，2、降序
	 */
	private Integer orderRule;

	public String getOrderField() {
		return orderField;
	}

	public void setOrderField(String orderField) {
		this.orderField = orderField;
	}

	public Integer getOrderRule() {
		return orderRule;
	}

	public void setOrderRule(Integer orderRule) {
		this.orderRule = orderRule;
	}

}
