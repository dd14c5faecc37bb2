package com.talrinor.payment.quanotor.counter.ui.bindcard;

public class BindCardModel {
	public BindCardModel(com.talrinor.payment.quanotor.counter.ui.pay.PayData arg0, java.lang.String arg1) {
	}

	public BindCardModel() {
	}

	public static boolean checkData(com.talrinor.payment.quanotor.counter.ui.bindcard.BindCardModel arg0) {
		return false;
	}
}
