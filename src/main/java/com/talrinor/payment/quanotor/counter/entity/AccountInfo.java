/*
 * Public-field record of two password-presence flags and an untyped isShowPaySet value, defaulting
 * to false and null.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class AccountInfo {
	public boolean hasPcPwd;
	public boolean hasMobilePwd;
	public Object isShowPaySet;
}
