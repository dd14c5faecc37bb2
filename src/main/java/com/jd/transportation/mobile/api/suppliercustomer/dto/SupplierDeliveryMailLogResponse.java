/*
 * Returns one page of SupplierDeliveryMailLog entries, the total count and a separate new-message
 * count, on top of the code and message held by CommonResponse.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;

import java.util.ArrayList;

/**
 * 直发邮日志API响应
 * 
 * 
 */
public class SupplierDeliveryMailLogResponse extends CommonResponse {

	/**
	 * 分页
	 */
	private ArrayList<SupplierDeliveryMailLog> listPage;

	/**
	 * 总条数
	 */
	private Integer count;
	/**
	 * 新消息个数
	 */
	private Integer newMessageCount;

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public ArrayList<SupplierDeliveryMailLog> getListPage() {
		return listPage;
	}

	public void setListPage(ArrayList<SupplierDeliveryMailLog> listPage) {
		this.listPage = listPage;
	}

	public Integer getNewMessageCount() {
		return newMessageCount;
	}

	/**
	 * newMessageCount is independent of count and of the list size; nothing here derives one from
	 * another.
	 */
	public void setNewMessageCount(Integer newMessageCount) {
		this.newMessageCount = newMessageCount;
	}

}
