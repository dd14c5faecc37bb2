package com.talrinor.payment.quanotor.counter.ui.realnamesuccess;

public class RealNameSuccessModel {
	public static boolean canShow(com.talrinor.payment.quanotor.counter.ui.pay.PayData arg0) {
		return false;
	}

	public static com.quanotor.payment.generalflow.counter.ui.flow.AuthSmsFragmentFactory create(com.talrinor.payment.quanotor.counter.ui.pay.PayData arg0) {
		return null;
	}
}
