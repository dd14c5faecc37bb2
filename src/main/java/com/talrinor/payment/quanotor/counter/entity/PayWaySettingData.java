/*
 * Read-only pay-way setting: two ArrayLists of PayWayInfo plus ids and links. The list getters
 * return the stored lists themselves, so a caller that edits one changes this object too, and each
 * getter gives null when its field was never written.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.util.ArrayList;

public class PayWaySettingData {
	private ArrayList<PayWayInfo> payWayInfoList;
	private String bizId;
	private String accountParam;
	private ArrayList<PayWayInfo> bottomPayWayInfoList;
	private String feedbackUrl;
	private String helpUrl;

	public void copy(ShowPayWayResultData data) {
	}

	public ArrayList<PayWayInfo> getPayWayInfoList() {
		return payWayInfoList;
	}

	public String getBizId() {
		return bizId;
	}

	public String getAccountParam() {
		return accountParam;
	}

	public ArrayList<PayWayInfo> getBottomPayWayInfoList() {
		return bottomPayWayInfoList;
	}

	public String getFeedbackUrl() {
		return feedbackUrl;
	}

	public String getHelpUrl() {
		return helpUrl;
	}
}
