/*
 * Request for the basic/sms/sendSms call, carrying a business data string and a session key
 * through setters. It does not override onEncrypt, so BaseRequest's version applies.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.core.protocol.BaseRequest;

public class SendSmsParam extends BaseRequest{
	private String bizData;
	private String sessionKey;
	public String getBizData() {
		return bizData;
	}
	public String getSessionKey() {
		return sessionKey;
	}
	public void setBizData(String bizData) {
		this.bizData = bizData;
	}
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
	
}
