package com.talrinor.payment.quanotor.counter.entity;

public class CardActiveInfo {
	private java.lang.String title;
	private boolean needCheckCardNo;
	private java.lang.String cardNumDesc;
	private java.lang.String cardNumText;
	private boolean needCheckPhoneNo;
	private java.lang.String phoneNoDesc;
	private java.lang.String phoneNoText;

	public java.lang.String getTitle() {
		return title;
	}

	public boolean isNeedCheckCardNo() {
		return needCheckCardNo;
	}

	public java.lang.String getCardNumDesc() {
		return cardNumDesc;
	}

	public java.lang.String getCardNumText() {
		return cardNumText;
	}

	public boolean isNeedCheckPhoneNo() {
		return needCheckPhoneNo;
	}

	public java.lang.String getPhoneNoDesc() {
		return phoneNoDesc;
	}

	public java.lang.String getPhoneNoText() {
		return phoneNoText;
	}
}
