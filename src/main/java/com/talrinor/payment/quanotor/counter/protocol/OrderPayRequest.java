package com.talrinor.payment.quanotor.counter.protocol;

public class OrderPayRequest extends BaseParam {
	public java.lang.String topChannelId;
	public java.lang.String tdSignedData;
	public java.lang.String payWayType;
	public java.lang.String bizParam;
}
