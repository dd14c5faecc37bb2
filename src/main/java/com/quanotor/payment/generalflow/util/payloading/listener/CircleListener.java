/*
 * Callback base with two empty hooks; subclasses override the ones they need.
 */
package com.quanotor.payment.generalflow.util.payloading.listener;

public class CircleListener {
	public void onFinish() {
	}

	public void onCircleFinished() {
	}
}
