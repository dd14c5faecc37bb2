/*
 * Wraps the result of sending an SMS in one public SendSmsInfo field.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class SmsResultInfo implements Serializable {

	private static final long serialVersionUID = 6228732399345519850L;

	public SendSmsInfo sendSmsInfo;

}
