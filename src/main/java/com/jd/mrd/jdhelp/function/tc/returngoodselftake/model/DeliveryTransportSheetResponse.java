/*
 * Holds the reply to a sheet query: a count and the page of DeliveryTransportSheet items, on top
 * of the fields inherited from BusinessBean.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodselftake.model;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;
import com.jd.transportation.mobile.api.suppliercustomer.dto.DeliveryTransportSheet;

import java.util.ArrayList;

public class DeliveryTransportSheetResponse extends BusinessBean {
	private int count;
	private ArrayList<DeliveryTransportSheet> listPage;

	/**
	 * Returns the int field boxed as an Integer, so it is never null.
	 */
	public Integer getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ArrayList<DeliveryTransportSheet> getListPage() {
		return listPage;
	}

	public void setListPage(ArrayList<DeliveryTransportSheet> listPage) {
		this.listPage = listPage;
	}

}
