/*
 * Can be built from an order query parameter and a pay ways result, or with no arguments. It holds
 * no fields, so every instance is equivalent.
 */
package com.quanotor.payment.generalflow.counter.ui.payways;

import com.quanotor.payment.generalflow.counter.entity.PayWaysResult;
import com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam;

public class PayWaysFragmentFactory {
	public PayWaysFragmentFactory(JDPQueryPaymentOrderParam jdpQueryPaymentOrderParam, PayWaysResult payWaysResult) {
	}

	public PayWaysFragmentFactory() {
	}
}
