package com.quanotor.payment.generalflow.util;

public class ListUtil {
	public static boolean isEmpty(java.util.List<byte[]> keys) {
		return false;
	}
}
