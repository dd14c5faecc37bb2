/*
 * Response base whose onResponse hook does nothing unless a subclass overrides it.
 */
package com.talrinor.payment.quanotor.core.response;

public class ResponseData {
	public void onResponse() {
	}
}
