/*
 * Request body for cancelling a booking: bookID and poNos are marked as required, while cancelAll
 * defaults to true and reason to an empty string.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import java.util.ArrayList;

public class CancelBookBean {

	// 必选
	private String bookID;
	/**
	 * Starts empty, so callers can add order numbers through the getter without a null check.
	 */
	private ArrayList<String> poNos = new ArrayList<String>();
	// 可选
	private boolean cancelAll = true;
	private String reason = "";

	public String getBookID() {
		return bookID;
	}

	public ArrayList<String> getPoNos() {
		return poNos;
	}

	public String getReason() {
		return reason;
	}

	public boolean isCancelAll() {
		return cancelAll;
	}

	public void setBookID(String bookID) {
		this.bookID = bookID;
	}

	public void setCancelAll(boolean cancelAll) {
		this.cancelAll = cancelAll;
	}

	public void setPoNos(ArrayList<String> poNos) {
		this.poNos = poNos;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

}
