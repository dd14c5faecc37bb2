/*
 * Card input presenter that only passes the fragment, checkout data and model on to
 * NewCardPresenter, which holds all of its behaviour.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinput;

import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

/**
 * 绑卡输入页的presenter：CounterActivity 以 CardInputFragment 和 CardInputModel 创建；逻辑在 NewCardPresenter
 */
public class CardInputPresenter extends NewCardPresenter {
	public CardInputPresenter(CardInputFragment cardInputFragment, PayData payData, CardInputModel cardInputModel) {
		super(cardInputFragment, payData, cardInputModel);
	}
}
