/*
 * Two independent static helpers that mask a name or a phone number for display.
 */
package com.jd.mrd.jdhelp.multistage.util;

import android.text.TextUtils;

/**
 * 客户姓名、电话脱敏显示：姓名只留第一个字，其余用 * 代替；
 * 电话 7 位及以上只留前 3 位和后 4 位，中间用 * 代替，较短的原样返回。空值返回空串。
 */
public class HideNameAndTelUtil {

	public static String hideName(String name) {
		if (TextUtils.isEmpty(name)) {
			return "";
		}
		// Example: a three-character name keeps its first character and gets two asterisks; a
		// one-character name comes back unchanged.
		StringBuilder sb = new StringBuilder(name.substring(0, 1));
		for (int i = 1; i < name.length(); i++) {
			sb.append('*');
		}
		return sb.toString();
	}

	public static String hideTel(String tel) {
		if (TextUtils.isEmpty(tel)) {
			return "";
		}
		if (tel.length() < 7) {
			return tel;
		}
		// Example: an 11-digit number keeps its first 3 and last 4 digits with four asterisks
		// between; exactly 7 digits gets no asterisks and comes back unchanged.
		StringBuilder sb = new StringBuilder(tel.substring(0, 3));
		for (int i = 3; i < tel.length() - 4; i++) {
			sb.append('*');
		}
		sb.append(tel.substring(tel.length() - 4));
		return sb.toString();
	}
}
