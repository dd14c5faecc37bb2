package com.talrinor.payment.quanotor.counter.entity;

public class PayCertJson {
	public static com.talrinor.payment.quanotor.counter.entity.PayCertJson getPayCertJson(com.talrinor.payment.quanotor.counter.protocol.PayRequest req) {
		return null;
	}

	public static com.talrinor.payment.quanotor.counter.entity.PayCertJson getPayCertJson(com.talrinor.payment.quanotor.counter.protocol.ConfirmNewPayParam payParam) {
		return null;
	}
}
