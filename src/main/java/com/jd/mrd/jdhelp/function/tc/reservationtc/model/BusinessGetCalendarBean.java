/*
 * Calendar reply type whose data holds the GetCalenderBean that the submit fragment turns into
 * dates and slots.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

public class BusinessGetCalendarBean extends BusinessBean {
	private GetCalenderBean data;

	public GetCalenderBean getData() {
		return data;
	}

	public void setData(GetCalenderBean data) {
		this.data = data;
	}
}
