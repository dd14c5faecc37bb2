package com.quanotor.payment.generalflow;

public class JDPayGeneralSetting {
	public static void initWithBuryInfo(java.lang.Object activity, java.lang.String buryData) {
	}
}
