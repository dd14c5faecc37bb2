package com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.request;

import java.io.Serializable;

// generated-bean
public class PageTransworkDto implements Serializable {

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
