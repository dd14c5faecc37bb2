/*
 * Request for queryUserInfo. bizSource and mode default to SDK and Native, and the caller supplies
 * authParam.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.core.protocol.BaseRequest;

public class PayAuthParam extends BaseRequest {
	public String bizSource = "SDK";
	public String mode = "Native";
	public String authParam;
}
