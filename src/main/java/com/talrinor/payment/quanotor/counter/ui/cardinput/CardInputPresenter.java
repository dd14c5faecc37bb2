package com.talrinor.payment.quanotor.counter.ui.cardinput;

import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class CardInputPresenter {
	public CardInputPresenter(CardInputFragment cardInputFragment, PayData payData, CardInputModel cardInputModel) {
	}

	public CardInputPresenter() {
	}
}
