/*
 * Holds a mail log list response: a total count, one page of SupplierDeliveryMailLog rows, and a
 * new-message count, on top of the fields inherited from BusinessBean. ResultGoodMessageFragment
 * appends getListPage to its displayed list.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodmessage.model;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;
import com.jd.transportation.mobile.api.suppliercustomer.dto.SupplierDeliveryMailLog;

import java.util.ArrayList;

public class SupplierDeliveryMailLogResponse extends BusinessBean {
	private int count;
	/**
	 * Starts as an empty list, so a new instance returns an empty list rather than null unless
	 * setListPage replaces it.
	 */
	private ArrayList<SupplierDeliveryMailLog> listPage = new ArrayList<SupplierDeliveryMailLog>();
	private int newMessageCount;

	public int getCount() {
		return this.count;
	}

	public ArrayList<SupplierDeliveryMailLog> getListPage() {
		return this.listPage;
	}

	public int getNewMessageCount() {
		return this.newMessageCount;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setListPage(ArrayList<SupplierDeliveryMailLog> listPage) {
		this.listPage = listPage;
	}

	public void setNewMessageCount(int newMessageCount) {
		this.newMessageCount = newMessageCount;
	}
}
