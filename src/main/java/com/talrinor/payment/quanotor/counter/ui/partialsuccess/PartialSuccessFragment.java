/*
 * A partial-success page fragment, created through a no-argument static factory that returns a new
 * instance.
 */
package com.talrinor.payment.quanotor.counter.ui.partialsuccess;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;

public class PartialSuccessFragment extends BaseFragment2 {
	public static PartialSuccessFragment newInstance() {
		return new PartialSuccessFragment();
	}
}
