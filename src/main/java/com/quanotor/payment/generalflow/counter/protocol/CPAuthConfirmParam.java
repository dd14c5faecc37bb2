/*
 * BaseAuthParam subtype that declares only its serial version.
 */
package com.quanotor.payment.generalflow.counter.protocol;

/**
 * 实名认证：提交短信验证码确认
 */
public class CPAuthConfirmParam extends BaseAuthParam {
	private static final long serialVersionUID = 1L;
}
