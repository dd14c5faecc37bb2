/*
 * BaseParam with a sign result field and an empty encrypt hook.
 */
package com.talrinor.payment.quanotor.counter.protocol;

public class AuthBaseParam extends BaseParam {
	protected String signResult;

	protected void onEncrypt() {
	}
}
