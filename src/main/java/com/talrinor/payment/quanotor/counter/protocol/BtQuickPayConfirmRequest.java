/*
 * Both added fields are public and also have setters. CounterRequest.confirmPay sends this request
 * with a typed handler.
 */
package com.talrinor.payment.quanotor.counter.protocol;

/**
 * 白条快捷支付确认的请求：支付参数同 PayRequest，另带授权订单信息和所选银行卡信息
 */
public class BtQuickPayConfirmRequest extends PayRequest {
	private static final long serialVersionUID = 1L;

	public String authOrderInfo;
	public String cardInfo;

	public void setAuthOrderInfo(String authOrderInfo) {
		this.authOrderInfo = authOrderInfo;
	}

	public void setCardInfo(String cardInfo) {
		this.cardInfo = cardInfo;
	}
}
