/*
 * Serializable state for the bank card page: the card being filled in, the cardholder certificate,
 * session parameters, title and button text, and the channel selection. A CardState flag records
 * whether the card number is being edited. Subclasses such as BankCardModel add data for their own
 * step and set baseParam through the protected setter. isValid rejects a null holder, or one
 * without card info, and logs the case.
 */
package com.quanotor.payment.generalflow.counter.ui.bankcard;

import com.quanotor.payment.generalflow.counter.entity.BankCardInfo2;
import com.quanotor.payment.generalflow.counter.entity.CertInfo;
import com.quanotor.payment.generalflow.counter.entity.PayChannelSelection;
import com.quanotor.payment.generalflow.counter.protocol.BaseAuthParam;
import com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam;
import com.quanotor.payment.generalflow.util.QuanoTorLog;

import java.io.Serializable;

/**
 * 银行卡信息页所需数据：正在填写的银行卡、持卡人证件、标题与按钮文案
 */
public class PayInfoHolder implements Serializable {
	private static final long serialVersionUID = 1L;

	private JDPQueryPaymentOrderParam payData;
	/**
	 * cardInfo is the working card, and both constructors leave it non-null. bankCardInfo (below)
	 * keeps the card exactly as it was passed, so it may be null.
	 */
	private BankCardInfo2 cardInfo;
	private BaseAuthParam baseParam;
	private CertInfo certInfo;
	private BankCardInfo2 bankCardInfo;
	private CardState cardState = new CardState();
	private String title;
	private String confirmText;
	private PayChannelSelection selection;

	public PayInfoHolder() {
		// This path leaves bankCardInfo null, while cardInfo gets a new empty card.
		cardInfo = new BankCardInfo2();
	}

	public PayInfoHolder(BankCardInfo2 cardInfo, CertInfo certInfo, String title, String confirmText, PayChannelSelection selection) {
		// Example: passing null gives cardInfo a new empty BankCardInfo2 and leaves bankCardInfo
		// null. Passing a card makes both fields point to the same object, so edits made through
		// one getter show through the other.
		this.cardInfo = cardInfo != null ? cardInfo : new BankCardInfo2();
		this.bankCardInfo = cardInfo;
		this.certInfo = certInfo;
		this.title = title;
		this.confirmText = confirmText;
		this.selection = selection;
	}

	public JDPQueryPaymentOrderParam getPayData() {
		return payData;
	}

	public BankCardInfo2 getCardInfo() {
		return cardInfo;
	}

	public BaseAuthParam getBaseParam() {
		return baseParam;
	}

	/**
	 * Protected, so only subclasses such as BankCardModel, or classes in this package, can set the
	 * session parameters.
	 */
	protected void setBaseParam(BaseAuthParam baseParam) {
		this.baseParam = baseParam;
	}

	public CertInfo getCertInfo() {
		return certInfo;
	}

	public void setCertInfo(CertInfo certInfo) {
		this.certInfo = certInfo;
	}

	public BankCardInfo2 getBankCardInfo() {
		return bankCardInfo;
	}

	public void setBankCardInfo(BankCardInfo2 bankCardInfo) {
		this.bankCardInfo = bankCardInfo;
	}

	public CardState getCardState() {
		return cardState;
	}

	public String getTitle() {
		return title;
	}

	public String getConfirmText() {
		return confirmText;
	}

	public PayChannelSelection getSelection() {
		return selection;
	}

	public static boolean isValid(PayInfoHolder holder) {
		// Returns false and logs under the exception tag when either the holder or its card is
		// null. Otherwise it returns true without looking at the card's contents.
		if (holder == null || holder.getCardInfo() == null) {
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "PayInfoHolder or card info is null");
			return false;
		}
		return true;
	}

	/**
	 * 页面的编辑状态
	 */
	public static class CardState implements Serializable {
		private static final long serialVersionUID = 1L;

		/** 是否在编辑卡号（返回时回到添加银行卡页） */
		public boolean isEditCardNo = false;
	}
}
