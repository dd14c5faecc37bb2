package com.quanotor.payment.generalflow.util;

public class StringUtil2 {
	public static boolean isEmpty(java.lang.String msg) {
		return false;
	}
}
