package com.talrinor.payment.quanotor.util.payloading;

public class PayLoading {
	public static class CircleFinishListener {
		public void onFinish(boolean success) {
		}
	}
}
