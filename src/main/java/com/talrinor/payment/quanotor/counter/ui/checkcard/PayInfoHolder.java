/*
 * Holds the current PayInfo together with the pay config's bottom description and the card-check
 * info taken from its pay channel, all refreshed by update.
 */
package com.talrinor.payment.quanotor.counter.ui.checkcard;

import com.talrinor.payment.quanotor.counter.entity.CardActiveInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

/**
 * 管理{@link PayInfo}
 */
public class PayInfoHolder {

	private PayInfo payInfo;
	private String payBottomDesc;
	private CardActiveInfo activeCardInfo;

	/**
	 * 更新{@link PayInfo}，同时更新{@link CardActiveInfo}
	 */
	public boolean update(PayData payData, PayInfo payInfo) {
		// A null argument leaves every held value unchanged and returns false.
		if(payData == null || payInfo == null) {
			return false;
		}
		// Without pay config the previous bottom description stays.
		if(payData.hasPayConfig()) {
			this.payBottomDesc = payData.getPayConfig().payBottomDesc;
		}
		this.payInfo = payInfo;
		PayChannel payChannel = this.payInfo.getPayChannel();
		// With no pay channel an empty CardActiveInfo is stored instead of null.
		this.activeCardInfo = payChannel != null ? payChannel.bankCardInfo.getActiveInfo() : new CardActiveInfo();
		return true;
	}

	public CardActiveInfo getActiveCardInfo() {
		return activeCardInfo;
	}

	public String getBottomDesc() {
		return payBottomDesc;
	}

	public PayInfo getPayInfo() {
		return payInfo;
	}

}
