/*
 * A limit page fragment, obtained through a static factory that returns a new instance.
 */
package com.talrinor.payment.quanotor.counter.ui.limit;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;

public class LimitFragment extends BaseFragment2 {
	public static LimitFragment newInstance(boolean enabled) {
		return new LimitFragment();
	}
}
