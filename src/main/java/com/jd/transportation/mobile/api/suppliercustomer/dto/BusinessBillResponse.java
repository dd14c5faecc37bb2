/*
 * Returns one page of BusinessBillInfo rows and the total row count, plus the code and message
 * held by CommonResponse.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;

import java.util.ArrayList;

/**
 * 单据查询返回对象
 * 
 * 
 */
public class BusinessBillResponse extends CommonResponse {

	private static final long serialVersionUID = -4622107296588568810L;

	/**
	 * 分页
	 */
	private ArrayList<BusinessBillInfo> listPage;

	/**
	 * 总条数
	 */
	private Integer count;

	/**
	 * Because the accessors are named getArrayListPage and setArrayListPage, JavaBeans
	 * introspection exposes the list as the property arrayListPage, not listPage.
	 */
	public ArrayList<BusinessBillInfo> getArrayListPage() {
		return listPage;
	}

	public void setArrayListPage(ArrayList<BusinessBillInfo> listPage) {
		this.listPage = listPage;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public BusinessBillResponse() {
		super();
	}

	public BusinessBillResponse(Integer code, String message) {
		super(code, message);
	}
}
