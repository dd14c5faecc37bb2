/*
 * Reads and writes string values in one private SharedPreferences file that every caller shares.
 */
package com.talrinor.payment.quanotor.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkPrefs {
	
	private static final String PREFS_NAME = "jdpay_sdk";
	
	
	public static String readSdkPref(Context context, String key){
		// A missing key reads as an empty string, so an absent key and an empty stored value look
		// the same.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
	}
	
	public static void writeSdkPref(Context context, String key, String value){
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit writes synchronously; its result is ignored.
		editor.commit();
	}
	
}
