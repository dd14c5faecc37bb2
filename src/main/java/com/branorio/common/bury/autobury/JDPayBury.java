package com.branorio.common.bury.autobury;

import android.content.Context;

import com.branorio.common.bury.request.BuryRequestParam;
import com.talrinor.payment.quanotor.core.ui.CPActivity;

public class JDPayBury {
	public static BuryRequestParam getBuryRequestParam() {
		return null;
	}

	public static void onEvent(String text, String text2) {
	}

	public static void onEvent(String text) {
	}

	public static Object initUserIdIdentifer(String text) {
		return null;
	}

	public static String getBuryInfoString() {
		return null;
	}

	public static void initBuryInfo(Context applicationContext, Object token) {
	}

	public static void initBury(CPActivity cpActivity, String text, String text2) {
	}

	public static void initBury(Context applicationContext, String text, String text2) {
	}
}
