/*
 * getCachedCerMap always returns null, so callers never receive a map.
 */
package com.quanotor.payment.generalflow.core;

import java.util.Map;

public class SdkStorage {
	public static Map<String,String> getCachedCerMap() {
		return null;
	}
}
