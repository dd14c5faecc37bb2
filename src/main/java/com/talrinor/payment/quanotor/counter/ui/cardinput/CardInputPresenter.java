package com.talrinor.payment.quanotor.counter.ui.cardinput;

public class CardInputPresenter {
	public CardInputPresenter(com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputFragment arg0, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg1, com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputModel arg2) {
	}

	public CardInputPresenter() {
	}
}
