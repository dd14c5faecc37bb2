/*
 * Serializable holder for an H5 URL, its data string and the canVisitSDK flag. Plain getters and
 * setters do no checks, and the flag is false until set.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class H5Info implements Serializable{

	private boolean canVisitSDK;
	
	private String h5Data;
	
	private String h5Url;

	public String getH5Data() {
		return h5Data;
	}

	public String getH5Url() {
		return h5Url;
	}

	public boolean isCanVisitSDK() {
		return canVisitSDK;
	}

	public void setCanVisitSDK(boolean canVisitSDK) {
		this.canVisitSDK = canVisitSDK;
	}

	public void setH5Data(String h5Data) {
		this.h5Data = h5Data;
	}

	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}
}
