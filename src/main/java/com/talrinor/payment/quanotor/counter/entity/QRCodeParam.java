package com.talrinor.payment.quanotor.counter.entity;

public class QRCodeParam {
	public java.lang.String sessionKey;
	public java.lang.String source;
	public java.lang.String code;
	public java.lang.String mode;
}
