package com.talrinor.payment.quanotor.counter.ui.realnamesuccess;

public class RealNameSuccessModel {
	public static boolean canShow(com.talrinor.payment.quanotor.counter.ui.pay.PayData arg0) {
		return false;
	}

	public static RealNameSuccessModel create(com.talrinor.payment.quanotor.counter.ui.pay.PayData arg0) {
		return new RealNameSuccessModel();
	}
}
