package com.branorio.network.mock;

public class MockProtocol {
	public java.lang.String resultContent(int arg0, java.lang.String arg1, com.talrinor.payment.quanotor.counter.entity.PinVerifyInfo arg2) {
		return null;
	}

	public java.lang.String resultContent(int arg0, java.lang.String arg1, java.lang.Object arg2) {
		return null;
	}

	public java.lang.String resultContent(int arg0, java.lang.String arg1, com.talrinor.payment.quanotor.counter.entity.PayResponse buildPayResponse) {
		return null;
	}

	public java.lang.String resultContent(int arg0, java.lang.String arg1, com.talrinor.payment.quanotor.counter.entity.PayCounterData arg2) {
		return null;
	}

	public java.lang.String resultContent(int arg0, java.lang.String arg1, com.talrinor.payment.quanotor.counter.entity.PayInitData arg2) {
		return null;
	}

	public java.lang.String resultContent(int arg0, java.lang.String arg1, com.talrinor.payment.quanotor.counter.entity.CardBinInfo arg2) {
		return null;
	}

	public java.lang.String resultContent(int arg0, java.lang.String arg1, com.talrinor.payment.quanotor.counter.entity.PayResultData arg2, com.talrinor.payment.quanotor.counter.entity.ControlInfo arg3) {
		return null;
	}

	public java.lang.String resultContent(int arg0, java.lang.String arg1, com.talrinor.payment.quanotor.counter.entity.PayResultData arg2) {
		return null;
	}

	public java.lang.String resultContent(int arg0, java.lang.String arg1, com.talrinor.payment.quanotor.counter.entity.ControlInfo arg2) {
		return null;
	}

	public java.lang.String resultContent(int arg0, java.lang.String arg1, com.talrinor.payment.quanotor.counter.entity.CombinePayInfo arg2) {
		return null;
	}

	public java.lang.String resultContent(int arg0, java.lang.String arg1, com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData arg2) {
		return null;
	}

	public java.lang.String resultContent(int arg0, java.lang.String arg1, com.talrinor.payment.quanotor.counter.entity.PayWayResultData arg2) {
		return null;
	}

	public java.lang.String resultContent(int arg0, java.lang.String arg1, com.talrinor.payment.quanotor.counter.entity.PayWayResultData arg2, com.talrinor.payment.quanotor.counter.entity.ControlInfo arg3) {
		return null;
	}

	public java.lang.String execute(com.branorio.network.protocol.RequestParam request) {
		return null;
	}
}
