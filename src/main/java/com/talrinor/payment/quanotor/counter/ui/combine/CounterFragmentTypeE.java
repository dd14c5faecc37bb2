package com.talrinor.payment.quanotor.counter.ui.combine;

public class CounterFragmentTypeE {
	public static com.talrinor.payment.quanotor.counter.ui.combine.CombineModel newInstance() {
		return null;
	}
}
