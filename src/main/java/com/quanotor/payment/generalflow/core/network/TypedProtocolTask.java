package com.quanotor.payment.generalflow.core.network;

public class TypedProtocolTask<T1, T2, T3> {
	public java.lang.Object requestParam;
	public java.lang.Object responseCallback;
	private com.branorio.network.NetClient.ProtocolResponseHandler<com.quanotor.payment.generalflow.core.network.DataType, com.quanotor.payment.generalflow.core.network.MessageType, com.quanotor.payment.generalflow.core.network.ControlType> responseHandler;

	public void execute() {
	}

	protected com.branorio.network.NetClient.ProtocolResponseHandler<com.quanotor.payment.generalflow.core.network.DataType, com.quanotor.payment.generalflow.core.network.MessageType, com.quanotor.payment.generalflow.core.network.ControlType> getResponseHandler() {
		return responseHandler;
	}
}
