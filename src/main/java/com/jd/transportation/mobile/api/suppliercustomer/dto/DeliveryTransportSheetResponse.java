/*
 * Returns one page of DeliveryTransportSheet rows with the total count, on top of the code and
 * message held by CommonResponse; the no-argument default constructor is its only constructor.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;

import java.util.ArrayList;

public class DeliveryTransportSheetResponse extends CommonResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * 分页后的记录列表 
	 */
	private ArrayList<DeliveryTransportSheet> listPage;

	/**
	 * 总条数
	 */
	private Integer count;

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public ArrayList<DeliveryTransportSheet> getListPage() {
		return listPage;
	}

	/**
	 * Stores the list reference as given.
	 */
	public void setListPage(ArrayList<DeliveryTransportSheet> listPage) {
		this.listPage = listPage;
	}

	

}
