/*
 * Builder whose build method ignores its argument and returns null.
 */
package com.talrinor.payment.quanotor.counter.mock;

public class PayWayBuilder {
	public Object build(Object value) {
		return null;
	}
}
