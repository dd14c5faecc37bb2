/*
 * Fragment with no state of its own; newInstance returns a fresh instance with no arguments.
 */
package com.talrinor.payment.quanotor.counter.ui.bindcard;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;

public class BindCardFragment extends BaseFragment2 {
	public static BindCardFragment newInstance() {
		return new BindCardFragment();
	}
}
