/*
 * Adds the full entry fields to the card identifiers: card number, phone, expiry year and month,
 * CVV2 and holder certificate, plus a signData string behind accessors.
 */
package com.quanotor.payment.generalflow.counter.entity;

/**
 * 银行卡完整信息：卡号、有效期、CVV2、预留手机号及持卡人证件
 */
public class BankCardInfo2 extends BankCardInfo {
	private static final long serialVersionUID = 1L;

	public CertInfo certInfo;
	public String bankCardNum;
	public String telephone;
	public String validYear;
	public String validMonth;
	public String cvv2;
	private String signData;

	public String getSignData() {
		return signData;
	}

	public void setSignData(String signData) {
		this.signData = signData;
	}
}
