/*
 * initWithBuryInfo takes an activity object and a string and does nothing.
 */
package com.quanotor.payment.generalflow;

public class JDPayGeneralSetting {
	public static void initWithBuryInfo(Object activity, String buryData) {
	}
}
