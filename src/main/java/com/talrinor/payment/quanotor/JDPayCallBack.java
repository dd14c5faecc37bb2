/*
 * Callback whose onResult takes an Intent and returns null unless a subclass overrides it.
 */
package com.talrinor.payment.quanotor;

import android.content.Intent;

public class JDPayCallBack {
	public Object onResult(Intent result) {
		return null;
	}
}
