/*
 * Adds to ReservationBusinessBean a data list of ReturnGoodBean records. The list starts empty, so
 * getData returns a list until setData replaces it.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;

import java.util.ArrayList;

public class ReturnGoodRecordBean extends ReservationBusinessBean {
	private ArrayList<ReturnGoodBean> data = new ArrayList<ReturnGoodBean>();

	public ArrayList<ReturnGoodBean> getData() {
		return data;
	}

	public void setData(ArrayList<ReturnGoodBean> data) {
		this.data = data;
	}
	
}
