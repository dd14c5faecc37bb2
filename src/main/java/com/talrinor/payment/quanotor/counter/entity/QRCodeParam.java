package com.talrinor.payment.quanotor.counter.entity;

public class QRCodeParam extends com.talrinor.payment.quanotor.counter.protocol.BaseParam {
	public String source;
	public java.lang.String sessionKey;
	public java.lang.String code;
	public java.lang.String mode;
}
