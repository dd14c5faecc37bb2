/*
 * Base result type with an onDecrypt hook that does nothing unless overridden.
 */
package com.quanotor.payment.generalflow.core.params;

public class DecryptableResult {
	public void onDecrypt() {
	}
}
