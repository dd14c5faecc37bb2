/*
 * A presenter whose constructors store neither the fragment nor the model.
 */
package com.talrinor.payment.quanotor.counter.ui.realname;

public class RealNamePresenter {
	public RealNamePresenter(RealNameFragment realNameFragment, RealNameModel realNameModel) {
	}

	public RealNamePresenter() {
	}
}
