package com.talrinor.maframe;

public class ResultCallbackAdapter<T> {
	public java.lang.Object mResultNotifier;

	public void notifyFinish() {
	}

	public void dispatchResult(com.talrinor.maframe.Result<com.talrinor.maframe.DATA> result) {
	}

	public com.talrinor.maframe.ResultNotifier<?> notifier() {
		return null;
	}
}
