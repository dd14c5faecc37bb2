/*
 * Empty hooks: onSuccess gets a result string, and both failure hooks get a code and text.
 */
package com.selroza.risk.assist.info.certInfo_get.common;

public class LorasHttpCallback {
	public void onFailInCurentThread(int fail_error_param, String text) {
	}

	public void onFailInNetThread(int fail_null_result, String text) {
	}

	public void onSuccess(String result) {
	}
}
