package com.talrinor.payment.quanotor.counter.ui.cardinput;

import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class CardInputModel {
	public CardInputModel(PayData payData, String text) {
	}

	public CardInputModel() {
	}

	public static boolean checkData(CardInputModel cardInputModel) {
		return false;
	}
}
