package com.selroza.risk.assist.info.info_get.common;

public class LorasHttpCallback {
	public void onSuccess(java.lang.String result) {
	}

	public void onFailInNetThread(int code, java.lang.String result) {
	}

	public void onFailInCurentThread(int code, java.lang.String result) {
	}
}
