package com.selroza.risk.assist.info.info_get.tyrell.common;

public class LorasHttpCallback {
	public void onFailInCurentThread(int fail_error_param, java.lang.String arg1) {
	}

	public java.lang.Object onFailInNetThread(int arg0, java.lang.String arg1) {
		return null;
	}

	public java.lang.Object onSuccess(java.lang.String arg0) {
		return null;
	}
}
