/*
 * A real-name fragment that adds nothing to BaseFragment2; newInstance returns a new instance on
 * each call.
 */
package com.talrinor.payment.quanotor.counter.ui.realname;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;

public class RealNameFragment extends BaseFragment2 {
	public static RealNameFragment newInstance() {
		return new RealNameFragment();
	}
}
