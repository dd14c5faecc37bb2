/*
 * Holds the order query parameters and an auth description, read through getters, and offers a
 * static create method for building instances.
 */
package com.quanotor.payment.generalflow.counter.ui.success;

import com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam;

public class PayFragmentParam {
	private JDPQueryPaymentOrderParam payData;
	private String authDesc;

	public JDPQueryPaymentOrderParam getPayData() {
		return payData;
	}

	public String getAuthDesc() {
		return authDesc;
	}

	public static PayFragmentParam create(Object payData, String authName) {
		return new PayFragmentParam();
	}
}
