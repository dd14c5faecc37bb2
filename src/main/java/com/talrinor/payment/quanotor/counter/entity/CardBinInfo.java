/*
 * Holds a card-bin lookup result: the card found and a token.
 */
package com.talrinor.payment.quanotor.counter.entity;

import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.widget.CustomToast;

import java.io.Serializable;

/**
 * 查询卡bin 返回
 */
public class CardBinInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public BankCardInfo bankCardInfo;
	
	public String token;

	/**
	 * Returns true only when the object, its card, the card's certInfo and the token are all
	 * non-null. Otherwise it shows a data-error toast, logs the failure and returns false, so
	 * callers can stop on false.
	 */
	public static boolean checkData(CardBinInfo cardBinInfo) {
		if (cardBinInfo == null || cardBinInfo.bankCardInfo == null || cardBinInfo.bankCardInfo.certInfo == null
				|| cardBinInfo.token == null) {
			CustomToast.makeText("数据错误").show();
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "CPCardBinInfo is null");
			return false;
		}
		return true;
	}


}
