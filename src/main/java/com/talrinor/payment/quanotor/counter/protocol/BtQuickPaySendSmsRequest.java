/*
 * Sent by CounterRequest.btQuickPaySendSMS with a typed handler; cardInfo is the only field it
 * adds.
 */
package com.talrinor.payment.quanotor.counter.protocol;

/**
 * 白条快捷支付发送短信的请求：支付参数同 PayRequest，另带所选银行卡信息
 */
public class BtQuickPaySendSmsRequest extends PayRequest {
	private static final long serialVersionUID = 1L;

	public String cardInfo;

	public void setCardInfo(String cardInfo) {
		this.cardInfo = cardInfo;
	}
}
