/*
 * Holds no state: both constructors, with or without arguments, keep nothing.
 */
package com.talrinor.payment.quanotor.counter.ui.bindcard;

import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class BindCardPresenter {
	public BindCardPresenter(BindCardFragment bindCardFragment, PayData payData, BindCardModel bindCardModel) {
	}

	public BindCardPresenter() {
	}
}
