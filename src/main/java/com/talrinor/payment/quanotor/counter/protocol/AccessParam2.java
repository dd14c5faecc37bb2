/*
 * Request body for the gateway "access" call, which CounterProtocol maps to an AccessResponse
 * result. It carries data, extra info, merchant, order id, sign data, session key, source and mode
 * strings, all filled through setters.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.core.protocol.BaseRequest;

import java.io.Serializable;

public class AccessParam2 extends BaseRequest implements Serializable{
	private String data;
	private String extraInfo;
	private String merchant;
	private String orderId;
	private String signData;
	private String sessionKey;
	private String source;
	private String mode;
	public String getData() {
		return data;
	}
	public String getExtraInfo() {
		return extraInfo;
	}
	public String getMerchant() {
		return merchant;
	}
	public String getMode() {
		return mode;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getSessionKey() {
		return sessionKey;
	}
	public String getSignData() {
		return signData;
	}
	public String getSource() {
		return source;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
	public void setSignData(String signData) {
		this.signData = signData;
	}
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * The override is empty, so none of these fields is changed by this class's encryption step.
	 * signData and sessionKey keep the values the setters gave them.
	 */
	@Override
	protected void onEncrypt() {
	}
	
	
}
