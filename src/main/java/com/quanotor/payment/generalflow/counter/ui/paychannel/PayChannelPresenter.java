package com.quanotor.payment.generalflow.counter.ui.paychannel;

public class PayChannelPresenter {
	public PayChannelPresenter(com.quanotor.payment.generalflow.counter.ui.paychannel.PayChannelFragment arg0, com.quanotor.payment.generalflow.counter.ui.pay.PayUIData arg1, com.quanotor.payment.generalflow.counter.ui.paychannel.PayChannelChecker arg2) {
	}

	public PayChannelPresenter() {
	}
}
