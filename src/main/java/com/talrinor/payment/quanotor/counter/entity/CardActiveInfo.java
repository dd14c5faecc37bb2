package com.talrinor.payment.quanotor.counter.entity;

public class CardActiveInfo {
	private java.lang.String title;
	private boolean needCheckCardNo;
	private java.lang.Object cardNumDesc;
	private java.lang.Object cardNumText;
	private boolean needCheckPhoneNo;
	private java.lang.Object phoneNoDesc;
	private java.lang.Object phoneNoText;

	public java.lang.String getTitle() {
		return title;
	}

	public boolean isNeedCheckCardNo() {
		return needCheckCardNo;
	}

	public java.lang.Object getCardNumDesc() {
		return cardNumDesc;
	}

	public java.lang.Object getCardNumText() {
		return cardNumText;
	}

	public boolean isNeedCheckPhoneNo() {
		return needCheckPhoneNo;
	}

	public java.lang.Object getPhoneNoDesc() {
		return phoneNoDesc;
	}

	public java.lang.Object getPhoneNoText() {
		return phoneNoText;
	}
}
