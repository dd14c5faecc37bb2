package com.talrinor.payment.quanotor.core.net;

public class TypedProtocolTask<T1, T2, T3> {
	public java.lang.Object requestParam;
	public java.lang.Object responseCallback;
	private com.talrinor.payment.quanotor.core.net.ProtocolResponseHandler<com.talrinor.payment.quanotor.core.net.DataType, com.talrinor.payment.quanotor.core.net.MessageType, com.talrinor.payment.quanotor.core.net.ControlType> responseHandler;

	public void execute() {
	}

	protected com.talrinor.payment.quanotor.core.net.ProtocolResponseHandler<com.talrinor.payment.quanotor.core.net.DataType, com.talrinor.payment.quanotor.core.net.MessageType, com.talrinor.payment.quanotor.core.net.ControlType> getResponseHandler() {
		return responseHandler;
	}
}
