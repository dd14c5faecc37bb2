/*
 * Reply wrapper holding a list of TimeSection entries; ResultFeedbackModifyFragment receives it
 * for its time-section request and reads each entry's period name, period id and receipt count.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle;

import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;

import java.util.ArrayList;

/**
 * 时间段数据
 **/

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
