package com.talrinor.payment.quanotor.counter.entity;

public class SendSmsInfo {
	private java.lang.String title;
	private java.lang.String smsDesc;
	private java.lang.String signResult;
	private java.lang.String commonTip;

	public java.lang.String getTitle() {
		return title;
	}

	public java.lang.String getSmsDesc() {
		return smsDesc;
	}

	public java.lang.String getSignResult() {
		return signResult;
	}

	public java.lang.String getCommonTip() {
		return commonTip;
	}
}
