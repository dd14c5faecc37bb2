package com.talrinor.payment.quanotor.counter.ui.paychannel;

public class PayChannelPresenter {
	public PayChannelPresenter(com.talrinor.payment.quanotor.counter.ui.paychannel.PayChannelFragment arg0, com.talrinor.payment.quanotor.counter.ui.combine.CombineState arg1, java.lang.String arg2) {
	}

	public PayChannelPresenter() {
	}
}
