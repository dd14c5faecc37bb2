package com.talrinor.payment.quanotor.counter.protocol;

public class OrderPayRequest {
	public java.lang.String appId;
	public java.lang.String payParam;
	public java.lang.String topChannelId;
	public java.lang.String tdSignedData;
	public java.lang.String payWayType;
	public java.lang.String bizParam;
}
