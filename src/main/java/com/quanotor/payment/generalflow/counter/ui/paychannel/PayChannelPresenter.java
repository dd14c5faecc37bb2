/*
 * Presenter type for the pay channel page. It holds no fields, so both constructors give
 * equivalent objects.
 */
package com.quanotor.payment.generalflow.counter.ui.paychannel;

import com.quanotor.payment.generalflow.counter.ui.pay.PayUIData;

public class PayChannelPresenter {
	public PayChannelPresenter(PayChannelFragment payChannelFragment, PayUIData payUIData, PayChannelChecker payChannelChecker) {
	}

	public PayChannelPresenter() {
	}
}
