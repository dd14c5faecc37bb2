/*
 * Public-field bundle of four strings and an int requestCode that defaults to 0.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class BrowserParam {
	public String data;
	public String title;
	public String type;
	public String extraParam;
	public int requestCode;
}
