/*
 * Static init call taking an activity object and a text value.
 */
package com.quanotor.payment.quickpass;

public class JDPaySetting {
	public static void init(Object currentActivity, String text) {
	}
}
