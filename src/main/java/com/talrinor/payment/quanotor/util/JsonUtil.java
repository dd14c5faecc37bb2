package com.talrinor.payment.quanotor.util;

public class JsonUtil {
	public static java.lang.String objectToJson(com.talrinor.payment.quanotor.counter.entity.AccessParam param, java.lang.Class<com.talrinor.payment.quanotor.counter.entity.AccessParam> arg1) {
		return null;
	}

	public static java.lang.String objectToJson(com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam bean, java.lang.Class<com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam> arg1) {
		return null;
	}

	public static java.lang.String objectToJson(com.talrinor.payment.quanotor.counter.entity.JDPOpenPayParam param, java.lang.Class<com.talrinor.payment.quanotor.counter.entity.JDPOpenPayParam> arg1) {
		return null;
	}

	public static java.lang.String objectToJson(com.talrinor.payment.quanotor.counter.entity.BankCardRequest bankCardRequest, java.lang.Class<com.talrinor.payment.quanotor.counter.entity.BankCardRequest> arg1) {
		return null;
	}

	public static java.lang.String objectToJson(com.talrinor.payment.quanotor.counter.entity.PayCertJson payCertJson, java.lang.Class<com.talrinor.payment.quanotor.counter.entity.PayCertJson> arg1) {
		return null;
	}

	public static java.lang.Object jsonToObject(java.lang.String arg0, java.lang.Class<com.talrinor.payment.quanotor.counter.entity.FacePayOpenData> arg1) {
		return null;
	}

	public static java.lang.String objectToJson(com.talrinor.payment.quanotor.counter.entity.CPPayResultInfo arg0, java.lang.Class<com.talrinor.payment.quanotor.counter.entity.CPPayResultInfo> arg1) {
		return null;
	}

	public static java.lang.String objectToJson(com.talrinor.payment.quanotor.counter.protocol.PayAuthParam param, java.lang.Class<com.talrinor.payment.quanotor.counter.protocol.PayAuthParam> arg1) {
		return null;
	}
}
