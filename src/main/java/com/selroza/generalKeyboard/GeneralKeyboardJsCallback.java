package com.selroza.generalKeyboard;

public class GeneralKeyboardJsCallback {
	public void onInputChanged(java.lang.String toString, int length) {
	}

	public void onInputChanged(java.lang.Object arg0, int pwdLen) {
	}

	public void onInputDeleted(java.lang.String toString, int length) {
	}

	public void onInputDeleted(java.lang.Object arg0, int pwdLen) {
	}
}
