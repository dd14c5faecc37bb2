/*
 * Static format checks for the typed fields listed below. Each check returns false for null
 * instead of throwing, and String.matches requires the whole text to fit the pattern, so extra
 * characters fail. isValidIdCard adds a birthday check through isValidBirthday and a weighted
 * checksum.
 */
package com.talrinor.payment.quanotor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 输入项的格式校验：持卡人姓名、证件号、手机号、银行卡号、CVV、有效期、生日
 */
public class CertNumValidator {

	/** 身份证号前 17 位的加权因子 */
	private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

	/** 加权和除以 11 的余数对应的校验码 */
	private static final String ID_CARD_CHECK_CODES = "10X98765432";

	/**
	 * 姓名：以文字（含外文字母）开头，其后只有文字、空格和间隔号“·”“.”
	 */
	public static boolean isValidName(String name) {
		// trim removes outer spaces before matching, so a name with a leading space still passes.
		return name != null && name.trim().matches("\\p{L}[\\p{L} ·.]*");
	}

	/**
	 * 其它证件号（护照、通行证等）：6 到 20 位字母或数字
	 */
	public static boolean isValidCertNum(String certNum) {
		return certNum != null && certNum.matches("[A-Za-z0-9]{6,20}");
	}

	/**
	 * 18 位身份证号：前 17 位数字，出生日期有效，末位为按加权和算出的校验码（X 不分大小写）
	 */
	public static boolean isValidIdCard(String idCard) {
		if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		// Characters at indexes 6 to 13 hold the yyyyMMdd birth date, so an impossible or future
		// date fails before the checksum runs.
		if (!isValidBirthday(idCard.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < ID_CARD_WEIGHTS.length; i++) {
			sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
		}
		// Example: a weighted sum of 100 gives 100 % 11 = 1, and index 1 of the code string is 0,
		// so the last character must be 0; a remainder of 2 requires X or x.
		return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
	}

	/**
	 * 手机号：1 开头的 11 位数字
	 */
	public static boolean isValidPhone(String phoneNumber) {
		return phoneNumber != null && phoneNumber.matches("1\\d{10}");
	}

	/**
	 * 银行卡号：12 到 19 位数字
	 */
	public static boolean isValidBankCard(String bankCardNumber) {
		return bankCardNumber != null && bankCardNumber.matches("\\d{12,19}");
	}

	public static boolean isValidBankCardNumber(String bankCardNumber) {
		return isValidBankCard(bankCardNumber);
	}

	/**
	 * 信用卡背面的 3 位安全码
	 */
	public static boolean isValidCvv(String cvv) {
		return cvv != null && cvv.matches("\\d{3}");
	}

	/**
	 * 信用卡有效期，格式 MM/yy
	 */
	public static boolean isValidDate(String date) {
		return date != null && date.matches("(0[1-9]|1[0-2])/\\d{2}");
	}

	/**
	 * 生日：8 位数字 yyyyMMdd，是日历上的日期且不晚于今天
	 */
	public static boolean isValidBirthday(String birthday) {
		if (birthday == null || !birthday.matches("\\d{8}")) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// Non-lenient parsing rejects days that do not exist, such as day 30 in February, instead
		// of rolling them into the next month.
		format.setLenient(false);
		try {
			Date date = format.parse(birthday);
			return !date.after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}
}
