package com.talrinor.payment.quanotor.counter.ui.checkmobile;

public class CheckMobileModel {
	public boolean init(com.talrinor.payment.quanotor.counter.ui.pay.PayData arg0, com.talrinor.payment.quanotor.counter.entity.PayInfo arg1) {
		return false;
	}
}
