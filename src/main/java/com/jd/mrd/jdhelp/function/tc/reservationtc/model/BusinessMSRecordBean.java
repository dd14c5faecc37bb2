/*
 * BusinessBean subclass whose data holds MSRecordBean entries; the list starts empty, and the
 * field has package access as well as its accessors.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.MSRecordBean;
import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

import java.util.ArrayList;

/***
 * 小件的库存补录
 */

public class BusinessMSRecordBean extends BusinessBean {
	ArrayList<MSRecordBean> data = new ArrayList<MSRecordBean>();

	public ArrayList<MSRecordBean> getData() {
		return data;
	}

	public void setData(ArrayList<MSRecordBean> data) {
		this.data = data;
	}
	

}
