package com.talrinor.payment.quanotor.counter.ui.combine;

public class CounterFragmentTypeE {
	public static CounterFragmentTypeE newInstance() {
		return new CounterFragmentTypeE();
	}
}
