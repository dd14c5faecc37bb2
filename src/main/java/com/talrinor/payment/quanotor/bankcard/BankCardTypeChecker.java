/*
 * isCreditCard returns false for every input, including null.
 */
package com.talrinor.payment.quanotor.bankcard;

public class BankCardTypeChecker {
	public static boolean isCreditCard(String bankCardType) {
		return false;
	}
}
