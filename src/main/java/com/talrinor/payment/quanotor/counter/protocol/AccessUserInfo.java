package com.talrinor.payment.quanotor.counter.protocol;

public class AccessUserInfo {
	private java.lang.String userName;
	private java.lang.String picUrl;

	public java.lang.String getUserName() {
		return userName;
	}

	public java.lang.String getPicUrl() {
		return picUrl;
	}
}
