package com.talrinor.payment.quanotor.counter.entity;

public class BrowserParam {
	public java.lang.String data;
	public java.lang.String title;
	public java.lang.String type;
	public java.lang.String extraParam;
	public int requestCode;
}
