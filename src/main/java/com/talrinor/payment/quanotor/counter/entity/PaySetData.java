/*
 * Write-only pay-setting result with four setters and no getters; setPayWayInfoList keeps the
 * passed ArrayList itself, so later changes to that list show through this object.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.util.ArrayList;

public class PaySetData {
	private ArrayList<PayWayInfo> payWayInfoList;
	private String accountParam;
	private String feedbackUrl;
	private String helpUrl;

	public void setPayWayInfoList(ArrayList<PayWayInfo> payWayInfos) {
		this.payWayInfoList = payWayInfos;
	}

	public void setAccountParam(String accountParam) {
		this.accountParam = accountParam;
	}

	public void setFeedbackUrl(String feedbackUrl) {
		this.feedbackUrl = feedbackUrl;
	}

	public void setHelpUrl(String helpUrl) {
		this.helpUrl = helpUrl;
	}
}
