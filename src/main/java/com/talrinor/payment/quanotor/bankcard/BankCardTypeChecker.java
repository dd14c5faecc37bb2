package com.talrinor.payment.quanotor.bankcard;

public class BankCardTypeChecker {
	public static boolean isCreditCard(java.lang.String bankCardType) {
		return false;
	}
}
