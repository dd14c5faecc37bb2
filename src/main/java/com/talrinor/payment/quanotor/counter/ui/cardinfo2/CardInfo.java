/*
 * Holds the data shown on the bank card info page and decides whether the phone number and ID
 * number the user typed must be sent again. The constructor copies the server values once and
 * fixes the originals. The original mobile comes from the card info. The original ID number is the
 * mask when the ID is masked, otherwise the decrypted number, otherwise null. The two shouldSubmit
 * checks then compare later input against these originals.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinfo2;

import android.text.TextUtils;

import com.talrinor.payment.quanotor.counter.entity.BankCardInfo;
import com.talrinor.payment.quanotor.counter.entity.CertInfo;
import com.talrinor.payment.quanotor.counter.entity.UrlConfig;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;

/**
 * 银行卡信息页面的展示数据。服务端预填的手机号、证件号作为原值保存，
 * 输入与原值相同则不再提交。
 */
public class CardInfo {
	/**
	 * Must be non-null, because the constructor reads its certInfo and telephone.
	 */
	private final BankCardInfo bankCardInfo;
	/**
	 * Never null: a new empty CertInfo is used when the card info has none.
	 */
	private final CertInfo certInfo;
	private final UrlConfig urlConfig;
	/** 卡号输入框提示 */
	private final String cardNumberHint;
	/** 已知的持卡人姓名，非空时优先于输入 */
	private final String fullName;
	/** 已知的卡号，非空时随卡信息提交 */
	private final String bankCardNum;
	private final String nextButtonText;

	/** 原手机号（服务端预填值） */
	private String originMobile;
	/** 原证件号（服务端预填的掩码或明文） */
	private String originCertNum;
	private boolean protocolClicked;

	public CardInfo(BankCardInfo bankCardInfo, UrlConfig urlConfig, String cardNumberHint, String fullName,
			String bankCardNum, String nextButtonText) {
		this.bankCardInfo = bankCardInfo;
		this.certInfo = bankCardInfo.certInfo != null ? bankCardInfo.certInfo : new CertInfo();
		this.urlConfig = urlConfig;
		this.cardNumberHint = cardNumberHint;
		this.fullName = fullName;
		this.bankCardNum = bankCardNum;
		this.nextButtonText = nextButtonText;
		this.originMobile = bankCardInfo.telephone;

		// The masked form is kept as the original, so a masked field the user leaves untouched
		// compares equal and is not resubmitted.
		if (certInfo.isCertNumMask) {
			this.originCertNum = certInfo.certNumMask;
		} else if (!TextUtils.isEmpty(certInfo.certNum)) {
			// 未掩码的证件号是加密下发的，先解密
			certInfo.certNum = CertCrypto.decryptDes(certInfo.certNum, "GU/lQAsAme");
			this.originCertNum = certInfo.certNum;
		}
	}

	public BankCardInfo getBankCardInfo() {
		return bankCardInfo;
	}

	public String getOriginMobile() {
		return originMobile;
	}

	public CertInfo getCertInfo() {
		return certInfo;
	}

	public String getOriginCertNum() {
		return originCertNum;
	}

	public String getCardNumberHint() {
		return cardNumberHint;
	}

	public void setProtocolClicked(boolean protocolClicked) {
		this.protocolClicked = protocolClicked;
	}

	public UrlConfig getUrlConfig() {
		return urlConfig;
	}

	/**
	 * 证件号为空或与原值不同时需要提交。
	 */
	public boolean shouldSubmitCertNum(String certNum) {
		// Empty input always gives true, and input equal to the original gives false; with no
		// prefilled ID (original null), any non-empty input differs and gives true.
		return TextUtils.isEmpty(certNum) || !certNum.equals(originCertNum);
	}

	public String getFullName() {
		return fullName;
	}

	/**
	 * 手机号为空或与原值不同时需要提交。
	 */
	public boolean shouldSubmitPhone(String phoneNumber) {
		// With original 13800000000, the same input gives false, while 13900000000 or "" gives
		// true; with no prefilled mobile, every input gives true.
		return TextUtils.isEmpty(phoneNumber) || !phoneNumber.equals(originMobile);
	}

	public String getBankCardNum() {
		return bankCardNum;
	}

	public String getNextButtonText() {
		return nextButtonText;
	}
}
