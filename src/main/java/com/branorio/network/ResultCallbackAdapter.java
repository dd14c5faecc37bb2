package com.branorio.network;

public class ResultCallbackAdapter<T> {
	public java.lang.Object mResultNotifier;

	public void notifyFinish() {
	}

	public void dispatchResult(com.talrinor.maframe.Result<com.branorio.network.DataType> r) {
	}

	public void fail(com.talrinor.maframe.Result<?> r) {
	}
}
