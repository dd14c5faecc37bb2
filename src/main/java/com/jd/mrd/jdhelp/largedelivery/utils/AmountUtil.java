/*
 * Converts money amounts between yuan strings with a decimal point and whole-cent strings, and
 * checks entered amounts. Parsing goes through IntegerUtil.parseLongSafe, so unparsable text
 * becomes 0 instead of an exception.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import java.util.Locale;

/**
 * 金额相关工具类
 * 
 */
public final class AmountUtil {
	private AmountUtil(){
		
	}

	/**
	 * 传入原始金额（Ex: 39.10），转换为以分为单位的纯数字金额（Ex: 3910），超过两位的小数被截去
	 *
	 * @param amountRaw
	 *            原始金额
	 * @return 转换为纯数字的金额
	 */
	public static String toCents(String amountRaw) {
		// Null, empty, or "null" in any letter case all give "0".
		if (amountRaw == null || "null".equalsIgnoreCase(amountRaw) || "".equals(amountRaw)) {
			return String.format(Locale.US, "%d", 0);
		}
		String cents;
		int i = amountRaw.indexOf(".");
		// Pads or cuts to exactly two decimal digits before removing the point: "39.1" gives
		// "3910", "39.123" is cut to "39.12" and gives "3912", and "39" gives "3900".
		if (i >= 0) {
			int j = amountRaw.length() - i - 1;
			if (j == 0) {
				cents = amountRaw + "00";
			} else if (j == 1) {
				cents = amountRaw.replace(".", "") + "0";
			} else if (j == 2) {
				cents = amountRaw.replace(".", "");
			} else {
				cents = amountRaw.substring(0, i + 3).replace(".", "");
			}
		} else {
			cents = amountRaw + "00";
		}
		long l = 0L;
		try {
			l = IntegerUtil.parseLongSafe(cents);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return String.format(Locale.US, "%d", l);
	}

	/**
	 * 格式化显示金额， Ex: 1234 --> 12.34；已含小数点时只返回整数部分
	 */
	public static String formatYuan(String amount) {
		if (amount == null || "null".equals(amount) || "".equals(amount)) {
			return "0.00";
		}
		int i = amount.indexOf(".");
		// Input that already has a point, such as "12.5", comes back as "12" without being
		// reformatted.
		if (i >= 0) {
			return amount.substring(0, i);
		}
		long l = 0L;
		try {
			l = IntegerUtil.parseLongSafe(amount);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Divides by 100 and prints two decimals with US formatting, so "1234" gives "12.34" and
		// "5" gives "0.05".
		return String.format(Locale.US, "%.2f", (double) l / (double) 100);
	}

	public static String centsToYuan(long cents) {
		String centsStr = String.valueOf(cents);
		return formatYuan(centsStr);
	}

	/**
	 * 校验金额是否正确
	 * 
	 * @return 0 正确，1 无法解析、非正数或缺少整数部分，2 小数位数不是2位
	 */
	public static int validateAmount(String amountStr) {
		Double val;
		try {
			val = Double.parseDouble(amountStr);
		} catch (Exception e) {
			return 1;
		}

		// For example "12.50" gives 0, "12.5" gives 2, "0" or "abc" give 1, and ".50" gives 1
		// because a length of 3 with two decimals leaves no integer digits.
		if (val <= 0) {
			return 1;
		} else {
			if (amountStr.contains(".")) {
				int decimalLen = amountStr.length() - (amountStr.indexOf(".") + 1);
				if (decimalLen != 2) {
					return 2;
				} else if (amountStr.length() == 3) {
					return 1;
				}
			}
		}
		return 0;
	}
}
