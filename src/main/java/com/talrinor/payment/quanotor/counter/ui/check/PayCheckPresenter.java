/*
 * Holds no state: the three-argument constructor ignores the fragment, check data and checkout
 * data it receives.
 */
package com.talrinor.payment.quanotor.counter.ui.check;

import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.presenter2.PayCheckData;

public class PayCheckPresenter {
	public PayCheckPresenter(PayCheckFragment payCheckFragment, PayCheckData payCheckData, PayData payData) {
	}

	public PayCheckPresenter() {
	}
}
