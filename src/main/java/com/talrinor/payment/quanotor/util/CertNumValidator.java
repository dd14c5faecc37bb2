package com.talrinor.payment.quanotor.util;

public class CertNumValidator {
	public static boolean isValidName(java.lang.String text) {
		return false;
	}

	public static boolean isValidDate(java.lang.String text) {
		return false;
	}

	public static boolean isValidCvv(java.lang.String arg0) {
		return false;
	}

	public static boolean isValidIdCard(java.lang.String text) {
		return false;
	}

	public static boolean isValidPhone(java.lang.String phoneNumber) {
		return false;
	}

	public static boolean isValidBankCard(java.lang.String bankCardNumber) {
		return false;
	}

	public static boolean isValidBankCardNumber(java.lang.String bankCardNumber) {
		return false;
	}

	public static boolean isValidBirthday(java.lang.String birthday) {
		return false;
	}

	public static boolean isValidCertNum(java.lang.String text) {
		return false;
	}
}
