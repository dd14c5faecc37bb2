/*
 * Read-only card activation prompt: a title plus two parallel checks, one for card number and one
 * for phone number, each with a need flag, a description and a text; flags stay false without
 * setters.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class CardActiveInfo {
	private String title;
	private boolean needCheckCardNo;
	private String cardNumDesc;
	private String cardNumText;
	private boolean needCheckPhoneNo;
	private String phoneNoDesc;
	private String phoneNoText;

	public String getTitle() {
		return title;
	}

	public boolean isNeedCheckCardNo() {
		return needCheckCardNo;
	}

	public String getCardNumDesc() {
		return cardNumDesc;
	}

	public String getCardNumText() {
		return cardNumText;
	}

	public boolean isNeedCheckPhoneNo() {
		return needCheckPhoneNo;
	}

	public String getPhoneNoDesc() {
		return phoneNoDesc;
	}

	public String getPhoneNoText() {
		return phoneNoText;
	}
}
