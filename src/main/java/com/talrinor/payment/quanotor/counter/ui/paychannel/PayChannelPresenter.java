/*
 * A channel presenter with two constructors; neither keeps its arguments, and the class holds no
 * state.
 */
package com.talrinor.payment.quanotor.counter.ui.paychannel;

import com.talrinor.payment.quanotor.counter.ui.combine.CombineState;

public class PayChannelPresenter {
	public PayChannelPresenter(PayChannelFragment payChannelFragment, CombineState combineState, String text) {
	}

	public PayChannelPresenter() {
	}
}
