package com.quanotor.payment.generalflow.util;

/**
 * String helpers of the general flow.
 */
public class StringUtil2 {

	/** True for null or a zero-length text. */
	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}
}
