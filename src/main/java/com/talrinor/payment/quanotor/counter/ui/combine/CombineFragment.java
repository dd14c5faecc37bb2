/*
 * Empty fragment type whose factory returns a new instance on every call.
 */
package com.talrinor.payment.quanotor.counter.ui.combine;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;

public class CombineFragment extends BaseFragment2 {
	public static CombineFragment newInstance() {
		return new CombineFragment();
	}
}
