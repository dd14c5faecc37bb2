/*
 * Public-field QR code param extending BaseParam; CounterProcessor stores one, and twoDimensionPay
 * takes one.
 */
package com.talrinor.payment.quanotor.counter.entity;

import com.talrinor.payment.quanotor.counter.protocol.BaseParam;

public class QRCodeParam extends BaseParam {
	public String source;
	public String sessionKey;
	public String code;
	public String mode;
}
