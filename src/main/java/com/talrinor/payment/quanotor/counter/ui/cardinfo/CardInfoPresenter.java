package com.talrinor.payment.quanotor.counter.ui.cardinfo;

public class CardInfoPresenter {
	public CardInfoPresenter(com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoFragment arg0, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg1, com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoModel arg2) {
	}

	public CardInfoPresenter() {
	}
}
