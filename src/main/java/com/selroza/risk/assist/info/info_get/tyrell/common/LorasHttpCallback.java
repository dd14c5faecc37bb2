/*
 * Callback base with three hooks that do nothing by default; onFailInNetThread and onSuccess
 * return null unless a subclass overrides them.
 */
package com.selroza.risk.assist.info.info_get.tyrell.common;

public class LorasHttpCallback {
	public void onFailInCurentThread(int fail_error_param, String text) {
	}

	public Object onFailInNetThread(int value, String text) {
		return null;
	}

	public Object onSuccess(String text) {
		return null;
	}
}
