/*
 * Fragment for the pay ways page; it adds only a static factory that returns a new instance.
 */
package com.quanotor.payment.generalflow.counter.ui.payways;

import com.quanotor.payment.generalflow.core.ui.BaseFragment2;

public class PayWaysFragment extends BaseFragment2 {
	public static PayWaysFragment newInstance() {
		return new PayWaysFragment();
	}
}
