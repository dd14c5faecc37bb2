/*
 * Holds two listener bases; CircleListener's empty onCircleEnd ends the inherited chain, so
 * onCircleFinish and onCircleFinished are not reached by default.
 */
package com.talrinor.payment.quanotor.util.payloading;

public class SmallCircleCallbacks {
	public static class CircleFinishListener {
		public void onFinish(boolean success) {
		}
	}

	public static class CircleListener extends com.talrinor.payment.quanotor.util.payloading.listener.CircleListener {
		public void onCircleEnd() {
		}
	}
}
