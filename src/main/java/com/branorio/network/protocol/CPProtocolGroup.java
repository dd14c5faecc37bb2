package com.branorio.network.protocol;

public class CPProtocolGroup {
	public static java.lang.Object ISDEBUG;

	public static java.lang.Object addAction(java.lang.Class<com.talrinor.payment.quanotor.counter.protocol.PayRequest> arg0, com.branorio.network.protocol.CPProtocolAction arg1) {
		return null;
	}
}
