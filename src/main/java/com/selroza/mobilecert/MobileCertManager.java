package com.selroza.mobilecert;

/**
 * Stand-in for the mobile certificate SDK (a native library that is not available): it holds no
 * certificate, so lookups give null and the payment code reports "no certificate".
 */
public class MobileCertManager {
	public java.lang.Object applyCert(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3, java.lang.String arg4, com.selroza.mobilecert.MobileCertRetCallback arg5) {
		return null;
	}

	public static com.selroza.mobilecert.MobileCertManager lI(android.content.Context context) {
		return null;
	}

	public byte[] lI(java.lang.String keyid, byte[] bytes) {
		return null;
	}

	public static com.selroza.mobilecert.MobileCertManager lI(android.app.Activity activity) {
		return null;
	}

	public void a(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String server_pin, java.lang.String session_key, com.selroza.mobilecert.MobileCertRetCallback arg5) {
	}

	public int a(java.lang.String server_pin) {
		return 0;
	}

	public int lI(java.lang.String keyid) {
		return 0;
	}
}
