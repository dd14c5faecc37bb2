/*
 * Empty callback hooks: a result string on success, a code and text on failure.
 */
package com.selroza.risk.assist.info.info_get.common;

public class LorasHttpCallback {
	public void onSuccess(String result) {
	}

	public void onFailInNetThread(int code, String result) {
	}

	public void onFailInCurentThread(int code, String result) {
	}
}
