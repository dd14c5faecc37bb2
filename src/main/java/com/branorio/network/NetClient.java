package com.branorio.network;

public class NetClient {
	public static java.lang.Object asyncClient;
	public static java.lang.Object imageCache;
	public static java.lang.Object ImageCache;
	public java.lang.Object payProtocol;
	public android.content.Context mContext;
	public static java.lang.Object mock;

	public NetClient(android.content.Context arg0) {
	}

	public NetClient() {
	}

	public void payExecute(com.branorio.network.protocol.RequestParam param, com.talrinor.maframe.concurrent.Callbackable<com.talrinor.maframe.Result<com.quanotor.payment.generalflow.core.network.DataType>> callback) {
	}

	public void rawPayExecute(com.branorio.network.protocol.RequestParam request, com.talrinor.maframe.concurrent.Callbackable<java.lang.String> responseCallback) {
	}

	public static class ProtocolResponseHandler<T1, T2, T3> {
		public boolean onSuccess(com.talrinor.maframe.TypedResult<com.quanotor.payment.generalflow.core.network.DataType, com.quanotor.payment.generalflow.core.network.MessageType, com.quanotor.payment.generalflow.core.network.ControlType> result) {
			return false;
		}
	}
}
