package com.quanotor.payment.generalflow.counter.ui.paychannel;

public class PayChannelChecker {
	public boolean check(com.quanotor.payment.generalflow.counter.ui.pay.PayUIData payUIData, com.quanotor.payment.generalflow.counter.entity.PayChannelSelection selection) {
		return false;
	}
}
