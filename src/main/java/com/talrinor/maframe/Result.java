package com.talrinor.maframe;

public class Result<T> {
	public java.lang.String code;
	public DATA obj;
	public java.lang.Object message;
	private int internalError;

	public java.lang.Object existInternalError() {
		return null;
	}

	public java.lang.Object setInternalError(int arg0) {
		this.internalError = arg0;
	}
}
