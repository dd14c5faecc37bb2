package com.quanotor.payment.generalflow.counter.protocol;

public class PayQueryParam {
	public java.lang.String payChannelId;
	public java.lang.String appId;
	public java.lang.String payParam;
	public java.lang.String token;
	public com.quanotor.payment.generalflow.counter.entity.ChannelExtraInfo extraInfo;
}
