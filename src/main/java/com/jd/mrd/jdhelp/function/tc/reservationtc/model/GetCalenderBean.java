package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import java.util.ArrayList;

public class GetCalenderBean {
	private ArrayList<DateSlotBean> bodyList;

	public ArrayList<DateSlotBean> getBodyList() {
		return bodyList;
	}

	public void setBodyList(ArrayList<DateSlotBean> bodyList) {
		this.bodyList = bodyList;
	}

}
