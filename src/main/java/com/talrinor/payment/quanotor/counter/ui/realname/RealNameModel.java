/*
 * A real-name model whose constructors accept pay data and counter config but keep neither.
 */
package com.talrinor.payment.quanotor.counter.ui.realname;

import com.talrinor.payment.quanotor.counter.entity.PayCounterData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class RealNameModel {
	public RealNameModel(PayData payData, PayCounterData payCounterData) {
	}

	public RealNameModel() {
	}
}
