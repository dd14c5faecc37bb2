package com.selroza.risk.assist.info.certInfo_get.tyrell.common;

public class LorasHttpCallback {
	public void onFailInCurentThread(int fail_error_param, java.lang.String arg1) {
	}

	public void onFailInNetThread(int fail_null_result, java.lang.String arg1) {
	}

	public void onSuccess(java.lang.String result) {
	}
}
