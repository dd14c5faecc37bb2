/*
 * Declares two static getPayCertJson overloads, one taking a PayRequest and one taking a
 * ConfirmNewPayParam.
 */
package com.talrinor.payment.quanotor.counter.entity;

import com.talrinor.payment.quanotor.counter.protocol.ConfirmNewPayParam;
import com.talrinor.payment.quanotor.counter.protocol.PayRequest;

public class PayCertJson {
	public static PayCertJson getPayCertJson(PayRequest req) {
		return null;
	}

	public static PayCertJson getPayCertJson(ConfirmNewPayParam payParam) {
		return null;
	}
}
