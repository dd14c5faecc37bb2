package com.talrinor.payment.quanotor.core.net;

public class ProtocolResponseHandler<T1, T2, T3> {
	public boolean onSuccess(com.talrinor.maframe.TypedResult<com.talrinor.payment.quanotor.core.net.DataType, com.talrinor.payment.quanotor.core.net.MessageType, com.talrinor.payment.quanotor.core.net.ControlType> typedResult) {
		return false;
	}
}
