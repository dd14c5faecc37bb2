package com.talrinor.payment.quanotor.counter.entity;

public class FacePayVerifyOpenData {
	private java.lang.String messageInfo;

	public java.lang.String getMessageInfo() {
		return messageInfo;
	}
}
