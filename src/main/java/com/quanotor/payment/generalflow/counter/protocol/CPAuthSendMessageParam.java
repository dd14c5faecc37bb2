/*
 * BaseAuthParam subtype adding nothing but a serial version.
 */
package com.quanotor.payment.generalflow.counter.protocol;

/**
 * 实名认证：发送 / 确认短信验证码
 */
public class CPAuthSendMessageParam extends BaseAuthParam {
	private static final long serialVersionUID = 1L;
}
