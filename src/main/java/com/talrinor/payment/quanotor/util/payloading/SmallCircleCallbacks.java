package com.talrinor.payment.quanotor.util.payloading;

public class SmallCircleCallbacks {
	public static class CircleFinishListener {
		public void onFinish(boolean success) {
		}
	}

	public static class CircleListener {
		public void onCircleEnd() {
		}
	}
}
