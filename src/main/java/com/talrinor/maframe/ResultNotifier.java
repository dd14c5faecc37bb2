package com.talrinor.maframe;

public class ResultNotifier<T> {
	public void notifySuccess(NOTIFY mNotifyData, java.lang.Object message) {
	}

	public void notifySMS(NOTIFY mNotifyData, java.lang.Object message) {
	}

	public void notifyVerifyFailure(java.lang.Object message) {
	}

	public void notifyFailure(java.lang.Object code, java.lang.Object message) {
	}
}
