/*
 * Read-only carrier of one messageInfo string.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class FacePayCloseData {
	private String messageInfo;

	public String getMessageInfo() {
		return messageInfo;
	}
}
