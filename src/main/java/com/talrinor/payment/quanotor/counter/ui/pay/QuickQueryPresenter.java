/*
 * A query presenter whose constructors ignore their arguments; interceptQuery always returns false
 * and startQuery does nothing.
 */
package com.talrinor.payment.quanotor.counter.ui.pay;

import com.talrinor.payment.quanotor.counter.entity.PayInfo;

public class QuickQueryPresenter {
	public QuickQueryPresenter(CounterActivity counterActivity, PayInfo payInfo, PayData payData) {
	}

	public QuickQueryPresenter() {
	}

	public boolean interceptQuery() {
		return false;
	}

	public void startQuery() {
	}
}
