package com.talrinor.payment.quanotor.counter.protocol;

public class CertInfoParam {
	public java.lang.String appId;
	public java.lang.Object selectParam;
	public java.lang.String topChannelId;
}
