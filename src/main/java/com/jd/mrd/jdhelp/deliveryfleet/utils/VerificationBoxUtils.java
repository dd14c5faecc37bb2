/*
 * Checks a recycling box code against a fixed pattern after normalizing it.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 循环箱号校验
 */
public class VerificationBoxUtils {

	/**
	 * 循环箱（清流箱）号：两位字母开头，后跟 8 到 16 位数字
	 */
	private static final Pattern RECYCLING_BOX = Pattern.compile("^[A-Z]{2}\\d{8,16}$");

	public static boolean isRecyLingBoxNumber(String code) {
		if (TextUtils.isEmpty(code)) {
			return false;
		}
		// Input is trimmed and upper-cased first, so " ab12345678 " matches; null or empty returns
		// false.
		return RECYCLING_BOX.matcher(code.trim().toUpperCase()).matches();
	}
}
