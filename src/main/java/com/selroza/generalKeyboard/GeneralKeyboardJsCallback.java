/*
 * Empty input-changed and input-deleted hooks, each overloaded for String and Object values.
 */
package com.selroza.generalKeyboard;

public class GeneralKeyboardJsCallback {
	public void onInputChanged(String toString, int length) {
	}

	public void onInputChanged(Object value, int pwdLen) {
	}

	public void onInputDeleted(String toString, int length) {
	}

	public void onInputDeleted(Object value, int pwdLen) {
	}
}
