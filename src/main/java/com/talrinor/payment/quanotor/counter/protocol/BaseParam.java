package com.talrinor.payment.quanotor.counter.protocol;

public class BaseParam {
	public java.lang.String payParam;
	public java.lang.String appId;
	public java.lang.String token;
	public java.lang.Object timeStamp;
	public java.lang.Object nonceStr;

	protected void onEncrypt() {
	}
}
