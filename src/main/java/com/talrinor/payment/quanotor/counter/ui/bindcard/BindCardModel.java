package com.talrinor.payment.quanotor.counter.ui.bindcard;

public class BindCardModel {
	public static boolean checkData(com.talrinor.payment.quanotor.counter.ui.bindcard.BindCardModel arg0) {
		return false;
	}
}
