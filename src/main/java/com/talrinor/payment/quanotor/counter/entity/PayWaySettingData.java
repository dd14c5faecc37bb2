package com.talrinor.payment.quanotor.counter.entity;

public class PayWaySettingData {
	private java.util.ArrayList<com.talrinor.payment.quanotor.counter.entity.PayWayInfo> payWayInfoList;
	private java.lang.String bizId;
	private java.lang.String accountParam;
	private java.util.ArrayList<com.talrinor.payment.quanotor.counter.entity.PayWayInfo> bottomPayWayInfoList;
	private java.lang.String feedbackUrl;
	private java.lang.String helpUrl;

	public void copy(com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData data) {
	}

	public java.util.ArrayList<com.talrinor.payment.quanotor.counter.entity.PayWayInfo> getPayWayInfoList() {
		return payWayInfoList;
	}

	public java.lang.String getBizId() {
		return bizId;
	}

	public java.lang.String getAccountParam() {
		return accountParam;
	}

	public java.util.ArrayList<com.talrinor.payment.quanotor.counter.entity.PayWayInfo> getBottomPayWayInfoList() {
		return bottomPayWayInfoList;
	}

	public java.lang.String getFeedbackUrl() {
		return feedbackUrl;
	}

	public java.lang.String getHelpUrl() {
		return helpUrl;
	}
}
