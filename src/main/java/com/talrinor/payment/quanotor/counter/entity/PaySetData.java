package com.talrinor.payment.quanotor.counter.entity;

public class PaySetData {
	private java.util.ArrayList<com.talrinor.payment.quanotor.counter.entity.PayWayInfo> payWayInfoList;
	private java.lang.String accountParam;
	private java.lang.String feedbackUrl;
	private java.lang.String helpUrl;

	public void setPayWayInfoList(java.util.ArrayList<com.talrinor.payment.quanotor.counter.entity.PayWayInfo> payWayInfos) {
		this.payWayInfoList = payWayInfos;
	}

	public void setAccountParam(java.lang.String arg0) {
		this.accountParam = arg0;
	}

	public void setFeedbackUrl(java.lang.String arg0) {
		this.feedbackUrl = arg0;
	}

	public void setHelpUrl(java.lang.String arg0) {
		this.helpUrl = arg0;
	}
}
