package com.selroza.tools;

public class JDJRSecureUtils {
	public static java.lang.Object getStatusCode(byte[] resultBytes) {
		return null;
	}

	public static byte[] getPayload(byte[] resultBytes) {
		return null;
	}

	public static byte[] getRetCode(byte[] arg0) {
		return null;
	}

	public static byte[] getRetValue(byte[] arg0) {
		return null;
	}
}
