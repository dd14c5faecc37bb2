/*
 * Builder whose build method ignores its argument and returns null.
 */
package com.talrinor.payment.quanotor.counter.mock;

public class CounterDataBuilder {
	public Object build(Object value) {
		return null;
	}
}
