/*
 * A channel fragment that adds nothing to BaseFragment2; newInstance returns a new instance on
 * each call.
 */
package com.talrinor.payment.quanotor.counter.ui.paychannel;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;

public class PayChannelFragment extends BaseFragment2 {
	public static PayChannelFragment newInstance() {
		return new PayChannelFragment();
	}
}
