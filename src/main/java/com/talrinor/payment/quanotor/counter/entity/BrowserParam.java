package com.talrinor.payment.quanotor.counter.entity;

public class BrowserParam {
	public java.lang.Object data;
	public java.lang.String title;
	public java.lang.Object type;
	public java.lang.Object extraParam;
	public int requestCode;
}
