package com.talrinor.payment.quanotor.counter.protocol;

public class AccessUserInfo {
	private java.lang.Object userName;
	private java.lang.String picUrl;

	public java.lang.Object getUserName() {
		return userName;
	}

	public java.lang.String getPicUrl() {
		return picUrl;
	}
}
