package com.talrinor.payment.quanotor.counter.ui.cardinput;

public class CardInputModel {
	public CardInputModel(com.talrinor.payment.quanotor.counter.ui.pay.PayData arg0, java.lang.String arg1) {
	}

	public CardInputModel() {
	}

	public static boolean checkData(com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputModel arg0) {
		return false;
	}
}
