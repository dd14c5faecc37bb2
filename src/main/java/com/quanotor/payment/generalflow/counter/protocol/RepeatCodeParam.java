/*
 * Resend-code request holding the repeat parameter string and the target phone number.
 */
package com.quanotor.payment.generalflow.counter.protocol;

import com.quanotor.payment.generalflow.core.params.BaseRequestParam;

/**
 * 重发激活码参数
 */
public class RepeatCodeParam extends BaseRequestParam {
	private static final long serialVersionUID = 1L;

	public String repeatParam;
	public String phone;
}
