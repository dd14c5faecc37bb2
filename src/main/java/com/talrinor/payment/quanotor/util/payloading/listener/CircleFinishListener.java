package com.talrinor.payment.quanotor.util.payloading.listener;

public class CircleFinishListener {
	public void onCircleFinish(boolean arg0) {
	}

	public void finish(boolean isSuccess) {
	}

	public java.lang.Object onFinish(boolean arg0) {
		return null;
	}
}
