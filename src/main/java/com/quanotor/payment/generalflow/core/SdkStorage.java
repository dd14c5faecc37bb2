package com.quanotor.payment.generalflow.core;

public class SdkStorage {
	public static java.util.Map<java.lang.String,java.lang.String> getCachedCerMap() {
		return null;
	}
}
