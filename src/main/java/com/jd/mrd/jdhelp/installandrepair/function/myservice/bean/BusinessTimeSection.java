/*
 * Response wrapper holding a list of TimeSection entries. Unlike the order-list bean it has no
 * default, so the list is null until set; toString prints it.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.util.ArrayList;

public class BusinessTimeSection extends BusinessBean {

	private ArrayList<TimeSection> timeSections;

	public ArrayList<TimeSection> getTimeSections() {
		return timeSections;
	}

	public void setTimeSections(ArrayList<TimeSection> timeSections) {
		this.timeSections = timeSections;
	}

	@Override
	public String toString() {
		return "BusinessTimeSection [timeSections=" + timeSections + "]";
	}
}
