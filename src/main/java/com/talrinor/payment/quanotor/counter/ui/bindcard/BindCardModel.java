/*
 * Holds no state: both constructors ignore their arguments, and checkData returns false for any
 * model, null included.
 */
package com.talrinor.payment.quanotor.counter.ui.bindcard;

import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class BindCardModel {
	public BindCardModel(PayData payData, String text) {
	}

	public BindCardModel() {
	}

	public static boolean checkData(BindCardModel bindCardModel) {
		return false;
	}
}
