package com.quanotor.payment.generalflow.counter.entity;

public class ChannelExtraInfo {
	private java.lang.Object businessType;

	public java.lang.Object getBusinessType() {
		return businessType;
	}
}
