package com.talrinor.payment.quanotor.counter.entity;

public class H5UrlData {
	private java.lang.String jumpUrl;

	public java.lang.String getJumpUrl() {
		return jumpUrl;
	}
}
