/*
 * A presenter type for the partial-success page. It can be built from the page, the payment data
 * and the partial-success data, or without arguments, and it stores nothing.
 */
package com.talrinor.payment.quanotor.counter.ui.partialsuccess;

import com.talrinor.payment.quanotor.counter.entity.PartSuccessData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class PartialSuccessPresenter {
	public PartialSuccessPresenter(PartialSuccessFragment partialSuccessFragment, PayData payData, PartSuccessData partSuccessData) {
	}

	public PartialSuccessPresenter() {
	}
}
