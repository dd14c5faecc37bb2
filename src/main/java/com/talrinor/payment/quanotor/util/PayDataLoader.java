/*
 * Loader built from the counter activity, its pay data, an int and a flag; load reports its result
 * as a boolean.
 */
package com.talrinor.payment.quanotor.util;

import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class PayDataLoader {
	public PayDataLoader(CounterActivity counterActivity, PayData payData, int value, boolean enabled) {
	}

	public PayDataLoader() {
	}

	public boolean load() {
		return false;
	}
}
