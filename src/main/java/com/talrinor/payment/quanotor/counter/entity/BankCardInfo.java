/*
 * Holds one bank card's details for the payment counter: display texts, limits, validity, phone,
 * security code and an optional certificate. getPayParamBankCard copies only the fields a payment
 * request needs into a fresh instance. onEncrypt then overwrites the card number, phone and
 * certificate fields in place with RSA-encrypted text, so calling it on an instance still used for
 * display replaces the plain values it shows. clone makes a shallow copy that shares certInfo and
 * activeInfo with the original.
 */
package com.talrinor.payment.quanotor.counter.entity;

import android.text.TextUtils;

import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

import java.io.Serializable;

public class BankCardInfo implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public boolean isHolderName;

	public String logo; // 银行卡图标

	public String bankProtocolName;
	
	public String bankProtocolURL;
	
	/**
	 * Read and written only through isNewCardActive and setNewCardActive;
	 * PayChannel.isNeedCheckCardNumberAndPhone returns this flag when the pay way is "activeCode".
	 */
	private boolean isNewCardActive;

	public boolean isNewCardActive() {
		return isNewCardActive;
	}

	public void setNewCardActive(boolean isNewCardActive) {
		this.isNewCardActive = isNewCardActive;
	}

	public ActiveInfo getActiveInfo() {
		return activeInfo;
	}

	/**
	 * Declared after its getter and set through setActiveInfo; getPayParamBankCard does not copy
	 * it.
	 */
	private ActiveInfo activeInfo;

	public String bankCardNumMask; //  掩码过的银行卡号

	public String bankName; // 银行名字

	public String bankServiceTel;

	public String dayLimit;

	public String singleLimit;

	public String bankCode;

	public String bankCardNum; // 银行卡号

	public String bankCodeEn;

	public String validYear; // 有效期 （年）

	public String validMonth; // 有效期 （月）

	public String telephone; // 手机号

	public String cvv2; // 银行卡的安全码

	public String phoneEnd;

	public String bankCardType;

	public boolean isCVV;

	public boolean isPayNeedCvv;

	public boolean isIdCard;

	public CertInfo certInfo;// 证件号和类型

	public String protocolName; // 银行支付协议名字

	public String protocolUrl; // 银行协议Url

	public String commonTip;
	public boolean isValidate;//是否需要验证

	public String bankDiscountDesc;

	public void setActiveInfo(ActiveInfo activeInfo) {
		this.activeInfo = activeInfo;
	}

	public BankCardInfo() {
	}

	@Override
	public BankCardInfo clone() {
		try {
			return (BankCardInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * Takes the last four characters, e.g. "6222021234567890" gives "7890"; a null or empty
	 * number, or one shorter than four characters, gives "".
	 */
	public String getLast4CardNo() {
		if (TextUtils.isEmpty(bankCardNum) || bankCardNum.length() < 4) {
			return "";
		}

		return bankCardNum.substring(bankCardNum.length() - 4, bankCardNum.length());
	}

	/**
	 * Fields not copied here (masks, bank names, limits, flags, activeInfo) keep their defaults in
	 * the result. The certificate goes into a new CertInfo holding only certNum, certType and
	 * fullName, so encrypting the result leaves this object's certInfo untouched.
	 */
	public BankCardInfo getPayParamBankCard() {
		BankCardInfo bankCardInfo = new BankCardInfo();
		bankCardInfo.bankCardNum = this.bankCardNum;
		bankCardInfo.bankCardType = this.bankCardType;
		bankCardInfo.bankCodeEn=this.bankCodeEn;
		bankCardInfo.telephone = this.telephone;
		bankCardInfo.cvv2 = this.cvv2;
		if (this.certInfo != null) {
			CertInfo certInfo = new CertInfo();
			certInfo.certNum = this.certInfo.certNum;
			certInfo.certType = this.certInfo.certType;
			certInfo.fullName = this.certInfo.fullName;
			bankCardInfo.certInfo = certInfo;
		}
		bankCardInfo.validMonth = this.validMonth;
		bankCardInfo.validYear = this.validYear;
		return bankCardInfo;
	}

	/**
	 * Each call encrypts the current values again, so a second call encrypts text that is already
	 * encrypted. certInfo is encrypted by its own onEncrypt only when present.
	 */
	public void onEncrypt() {
		bankCardNum = RsaEncryptor.encryptWithBuiltInKey(bankCardNum);
		telephone = RsaEncryptor.encryptWithBuiltInKey(telephone);
        if (certInfo != null) {
            certInfo.onEncrypt();
        }
	}
}
