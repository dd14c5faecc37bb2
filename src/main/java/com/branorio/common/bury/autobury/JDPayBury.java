package com.branorio.common.bury.autobury;

public class JDPayBury {
	public static com.branorio.common.bury.request.BuryRequestParam getBuryRequestParam() {
		return null;
	}

	public static void onEvent(java.lang.String arg0, java.lang.String arg1) {
	}

	public static void onEvent(java.lang.String arg0) {
	}

	public static java.lang.Object initUserIdIdentifer(java.lang.String arg0) {
		return null;
	}

	public static java.lang.String getBuryInfoString() {
		return null;
	}

	public static void initBuryInfo(android.content.Context applicationContext, java.lang.Object token) {
	}

	public static void initBury(com.talrinor.payment.quanotor.core.ui.CPActivity arg0, java.lang.String arg1, java.lang.String arg2) {
	}

	public static void initBury(android.content.Context applicationContext, java.lang.String arg1, java.lang.String arg2) {
	}
}
