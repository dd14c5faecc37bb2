/*
 * Paged response of business bills: one page in listPage plus a count, both null until set.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.bean;

import com.jd.mrd.jdhelp.tc.bean.TCBaseResponse;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillInfo;

import java.util.ArrayList;

public class BusinessBillResponse extends TCBaseResponse{
	private ArrayList<BusinessBillInfo> listPage;
	
	private Integer count;

	/**
	 * These accessor names make the bean property "arrayListPage", not "listPage", for tools that
	 * read properties through getters and setters.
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
	

}
