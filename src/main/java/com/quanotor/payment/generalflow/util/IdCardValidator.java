package com.quanotor.payment.generalflow.util;

public class IdCardValidator {
	public static boolean isValidMobile(java.lang.String phoneNumber) {
		return false;
	}

	public static boolean isValidCvv(java.lang.String arg0) {
		return false;
	}

	public static boolean isValidCardholderName(java.lang.String text) {
		return false;
	}

	public static boolean isValidCheckCode(java.lang.String text) {
		return false;
	}

	public static boolean isValidBankCard(java.lang.String bankCardNumber) {
		return false;
	}

	public static boolean isValidBirthday(java.lang.String birthday) {
		return false;
	}

	public static boolean isValidDate(java.lang.String text) {
		return false;
	}

	public static boolean isValid(java.lang.String edit) {
		return false;
	}
}
