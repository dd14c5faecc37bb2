/*
 * One bookable date from the calendar reply: its date string, a remaining quantity and its time
 * slots.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TimeSlotBean;
import java.util.ArrayList;

public class DateSlotBean {
	private String date;
	private int restBookQuantity;
	/**
	 * Has no default, so it stays null unless the reply or setUnits supplies it; the submit
	 * fragment copies this list when the date is chosen.
	 */
	private ArrayList<TimeSlotBean> units;

	public String getDate() {
		return date;
	}

	public int getRestBookQuantity() {
		return restBookQuantity;
	}

	public ArrayList<TimeSlotBean> getUnits() {
		return units;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setRestBookQuantity(int restBookQuantity) {
		this.restBookQuantity = restBookQuantity;
	}

	public void setUnits(ArrayList<TimeSlotBean> units) {
		this.units = units;
	}

}
