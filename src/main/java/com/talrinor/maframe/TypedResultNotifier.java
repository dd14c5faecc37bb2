package com.talrinor.maframe;

public class TypedResultNotifier<T1, T2, T3> {
	public void notifySuccess(java.lang.Object obj, java.lang.Object msg, java.lang.Object ctrl) {
	}

	public void notifySMS(java.lang.Object obj, java.lang.Object msg, java.lang.Object ctrl) {
	}

	public void notifyVerifyFailure(java.lang.Object msg, java.lang.Object ctrl) {
	}

	public void notifyFailure(java.lang.Object code, java.lang.Object msg, java.lang.Object ctrl) {
	}

	public void notifyVerifyFailure(java.lang.Object msg, CONTROL arg1) {
	}

	public void notifyFailure(java.lang.Object code, java.lang.Object msg, CONTROL arg2) {
	}
}
