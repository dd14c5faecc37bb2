package com.talrinor.payment.quanotor.core.protocol;

public class BaseRequest {
	public java.lang.Object nonceStr;
	public java.lang.Object timeStamp;
	public java.lang.Object Md5Util;
	private java.lang.String appSource;

	protected void onEncrypt() {
	}

	public java.lang.String getAppSource() {
		return appSource;
	}
}
