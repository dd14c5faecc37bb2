package com.talrinor.payment.quanotor.counter.entity;

public class FacePayCloseData {
	private java.lang.String messageInfo;

	public java.lang.String getMessageInfo() {
		return messageInfo;
	}
}
