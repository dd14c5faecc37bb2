package com.talrinor.payment.quanotor.util.payloading.listener;

public class CircleListener {
	public void onTickFinished() {
	}

	public void onFinish() {
	}

	public void onCircleEnd() {
	}

	public void onCircleFinish() {
	}
}
