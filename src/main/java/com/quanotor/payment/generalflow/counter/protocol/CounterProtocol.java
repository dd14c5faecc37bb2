/*
 * getInstance returns null, so callers always receive no DeviceInfo.
 */
package com.quanotor.payment.generalflow.counter.protocol;

import com.selroza.datacollector.DeviceInfo;

public class CounterProtocol {
	public static DeviceInfo getInstance() {
		return null;
	}
}
