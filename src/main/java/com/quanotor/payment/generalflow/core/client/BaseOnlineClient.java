package com.quanotor.payment.generalflow.core.client;

public class BaseOnlineClient {
	public java.lang.Object mNetClient;

	public BaseOnlineClient(android.content.Context arg0) {
	}

	public BaseOnlineClient() {
	}

	public java.lang.Object onlineExecute(com.quanotor.payment.generalflow.counter.protocol.RepeatCodeParam arg0, com.talrinor.maframe.TypedResultHandler<java.lang.Void,java.lang.String,com.quanotor.payment.generalflow.counter.entity.ControlInfo> arg1) {
		return null;
	}

	public java.lang.Object onlineExecute(com.quanotor.payment.generalflow.counter.protocol.PayQueryParam arg0, com.talrinor.maframe.ResultNotifier<com.quanotor.payment.generalflow.counter.entity.BankCardBindResult> arg1) {
		return null;
	}
}
