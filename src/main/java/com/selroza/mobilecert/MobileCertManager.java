package com.selroza.mobilecert;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the mobile certificate SDK (a native library that is not available): it holds no
 * certificate, so lookups give null and the payment code reports "no certificate".
 */
public class MobileCertManager {
	public Object applyCert(String text, String text2, String text3, String text4, String text5, MobileCertRetCallback mobileCertRetCallback) {
		return null;
	}

	public static MobileCertManager lI(Context context) {
		return null;
	}

	public byte[] lI(String keyid, byte[] bytes) {
		return null;
	}

	public static MobileCertManager lI(Activity activity) {
		return null;
	}

	public void a(String text, String text2, String text3, String server_pin, String session_key, MobileCertRetCallback mobileCertRetCallback) {
	}

	public int a(String server_pin) {
		return 0;
	}

	public int lI(String keyid) {
		return 0;
	}
}
