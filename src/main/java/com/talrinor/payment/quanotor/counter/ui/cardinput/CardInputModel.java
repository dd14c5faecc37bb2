package com.talrinor.payment.quanotor.counter.ui.cardinput;

public class CardInputModel {
	public static boolean checkData(com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputModel arg0) {
		return false;
	}
}
