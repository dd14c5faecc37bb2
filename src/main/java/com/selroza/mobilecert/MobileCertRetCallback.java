/*
 * Callback base whose result handler receives a message and returns null.
 */
package com.selroza.mobilecert;

import com.selroza.securehttp.JDJRResultMessage;

public class MobileCertRetCallback {
	public String getMobileCertResultMessage(JDJRResultMessage resultMessage) {
		return null;
	}
}
