package com.quanotor.payment.generalflow.counter.protocol;

public class CounterProtocol {
	public static com.selroza.datacollector.DeviceInfo getInstance() {
		return null;
	}
}
