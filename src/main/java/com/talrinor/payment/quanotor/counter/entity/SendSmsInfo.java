/*
 * Read-only SMS prompt of title, description, sign result and common tip; with no setters, each
 * stays null unless its field is written directly.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class SendSmsInfo {
	private String title;
	private String smsDesc;
	private String signResult;
	private String commonTip;

	public String getTitle() {
		return title;
	}

	public String getSmsDesc() {
		return smsDesc;
	}

	public String getSignResult() {
		return signResult;
	}

	public String getCommonTip() {
		return commonTip;
	}
}
